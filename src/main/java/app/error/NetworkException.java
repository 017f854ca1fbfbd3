/*
 * Concrete subclass of Cronet's callback exception, built from a message and a cause handed
 * directly to the superclass constructor.
 */
package app.error;

import org.chromium.net.CallbackException;

/**
 * <h1>Network Exception.</h1>
 */
public class NetworkException extends CallbackException {

    public NetworkException(final String message,
                            final Throwable cause) {
        super(message, cause);
    }
}
