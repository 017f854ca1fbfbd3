package app.error;

import ah.Scheduler;

import java.util.concurrent.Executor;

/**
 * <h1>Forwarding Scheduler.</h1>
 * Forwards every call to the delegate scheduler, as-is.
 */
public final class ForwardingScheduler extends Scheduler {

    /* The delegate. */
    public Scheduler delegate;

    /**
     * delegate must be set before use. While it is null, every forwarded call throws
     * NullPointerException.
     */
    @Override
    public Executor getExecutor() {
        return delegate.getExecutor();
    }

    @Override
    public void notifyProgress(int status, long amount, int progress) {
        delegate.notifyProgress(status, amount, progress);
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
