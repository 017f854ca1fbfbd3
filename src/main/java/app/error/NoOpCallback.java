package app.error;

import ah.ApiCall;

/**
 * <h1>No Op Callback.</h1>
 *
 * An empty implementation of {@link ApiCall.Callback}.
 */
public final class NoOpCallback extends ApiCall.Callback {

}
