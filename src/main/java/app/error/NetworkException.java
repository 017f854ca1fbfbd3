package app.error;

import ah.AbstractNetworkException;

/**
 * <h1>Network Exception.</h1>
 */
public class NetworkException extends AbstractNetworkException {

    /**
     * Keeps the underlying failure as the cause so it stays in the chain.
     */
    public NetworkException(final String message,
                            final Throwable cause) {
        super(message, cause);
    }
}
