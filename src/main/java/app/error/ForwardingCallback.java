package app.error;

import org.chromium.net.RequestFinishedInfo;

import java.util.concurrent.Executor;

/**
 * <h1>Forwarding callback.</h1>
 *
 * Forwards every call to the delegate listener.
 */
public final class ForwardingCallback extends RequestFinishedInfo.Listener {

    /* The delegate. */
    public RequestFinishedInfo.Listener delegate;

    /**
     * The executor goes to the superclass, which requires one; getExecutor below still answers
     * with the delegate's.
     */
    public ForwardingCallback(Executor executor) {
        super(executor);
    }

    /**
     * Each call goes straight to delegate, so a null delegate throws NullPointerException on first
     * use.
     */
    @Override
    public Executor getExecutor() {
        return delegate.getExecutor();
    }

    @Override
    public void onRequestFinished(RequestFinishedInfo requestInfo) {
        delegate.onRequestFinished(requestInfo);
    }
}
