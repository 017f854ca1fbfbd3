package app.error;

import ah.AbstractFailure;

/**
 * <h1>Base failure.</h1>
 */
public abstract class BaseFailure extends AbstractFailure {
}
