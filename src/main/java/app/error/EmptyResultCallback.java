package app.error;

import ah.ResultCall;

/**
 * <h1>Empty result callback.</h1>
 *
 * An empty implementation of {@link ResultCall.Callback}.
 */
public final class EmptyResultCallback extends ResultCall.Callback {

}
