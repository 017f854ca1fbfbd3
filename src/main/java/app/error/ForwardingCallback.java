package app.error;

import ah.RequestResult;

import java.util.concurrent.Executor;

/**
 * <h1>Forwarding callback.</h1>
 *
 * Forwards every call to the delegate listener.
 */
public final class ForwardingCallback extends RequestResult.Listener {

    /* The delegate. */
    public RequestResult.Listener delegate;

    /**
     * Each call goes straight to delegate, so a null delegate throws NullPointerException on first
     * use.
     */
    @Override
    public Executor getExecutor() {
        return delegate.getExecutor();
    }

    @Override
    public void onFailure(RequestResult failure) {
        delegate.onFailure(failure);
    }
}
