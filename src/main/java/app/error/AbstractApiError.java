package app.error;

import ah.AbstractError;

/**
 * <h1>Abstract Api Error.</h1>
 */
public abstract class AbstractApiError extends AbstractError {
}
