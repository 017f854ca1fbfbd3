package app.error;

import org.chromium.net.ExperimentalBidirectionalStream;

/**
 * <h1>Base failure.</h1>
 */
public abstract class BaseFailure extends ExperimentalBidirectionalStream {
}
