package app.error;

import org.chromium.net.ExperimentalUrlRequest;

/**
 * <h1>Abstract Api Error.</h1>
 */
public abstract class AbstractApiError extends ExperimentalUrlRequest {
}
