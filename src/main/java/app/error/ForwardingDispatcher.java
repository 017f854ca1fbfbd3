package app.error;

import org.chromium.net.NetworkQualityRttListener;

import java.util.concurrent.Executor;

/**
 * <h1>Forwarding Dispatcher.</h1>
 * Forwards every call to the delegate listener, as-is.
 */
public final class ForwardingDispatcher extends NetworkQualityRttListener {

    /* The delegate. */
    public NetworkQualityRttListener delegate;

    /**
     * The executor goes to the superclass, which requires one; getExecutor below still answers
     * with the delegate's.
     */
    public ForwardingDispatcher(Executor executor) {
        super(executor);
    }

    /**
     * delegate must be set before use. While it is null, every forwarded call throws
     * NullPointerException.
     */
    @Override
    public Executor getExecutor() {
        return delegate.getExecutor();
    }

    @Override
    public void onRttObservation(int status, long amount, int progress) {
        delegate.onRttObservation(status, amount, progress);
    }

    /**
     * Two forwarders are equal when their delegates are equal, and hashCode agrees with this. A
     * null delegate makes both throw.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ForwardingDispatcher)) {
            return false;
        }
        final ForwardingDispatcher other = (ForwardingDispatcher) obj;
        return delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

}
