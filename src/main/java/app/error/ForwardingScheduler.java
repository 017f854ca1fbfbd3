package app.error;

import org.chromium.net.NetworkQualityThroughputListener;

import java.util.concurrent.Executor;

/**
 * <h1>Forwarding Scheduler.</h1>
 * Forwards every call to the delegate listener, as-is.
 */
public final class ForwardingScheduler extends NetworkQualityThroughputListener {

    /* The delegate. */
    public NetworkQualityThroughputListener delegate;

    /**
     * The executor goes to the superclass, which requires one; getExecutor below still answers
     * with the delegate's.
     */
    public ForwardingScheduler(Executor executor) {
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
    public void onThroughputObservation(int status, long amount, int progress) {
        delegate.onThroughputObservation(status, amount, progress);
    }

    /**
     * Two forwarders are equal when their delegates are equal, and hashCode agrees with this. A
     * null delegate makes both throw.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ForwardingScheduler)) {
            return false;
        }
        final ForwardingScheduler other = (ForwardingScheduler) obj;
        return delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

}
