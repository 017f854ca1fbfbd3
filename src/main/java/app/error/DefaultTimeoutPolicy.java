package app.error;

import ah.TimeoutPolicy;

/**
 * <h1>Default timeout policy.</h1>
 */
public final class DefaultTimeoutPolicy extends TimeoutPolicy {

}
