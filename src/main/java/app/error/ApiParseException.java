/*
 * Concrete subclass of Cronet's exception type, built from a message and a cause that go straight
 * to the superclass constructor.
 */
package app.error;

import org.chromium.net.CronetException;

/**
 * <h1>Api Parse Exception.</h1>
 */
public class ApiParseException extends CronetException {

    public ApiParseException(final String message,
                             final Throwable cause) {
        super(message, cause);
    }
}
