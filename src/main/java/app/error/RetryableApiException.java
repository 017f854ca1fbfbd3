package app.error;

/**
 * <h1>Retryable api exception.</h1>
 * Api exception that is also retryable for the internal error codes -358 and -352.
 */
public class RetryableApiException extends ApiException {

    public RetryableApiException(final String message,
                                 final int errorCode,
                                 final int internalErrorCode) {
        super(message, errorCode, internalErrorCode);
    }

    /**
     * Internal codes -358 and -352 are retryable whatever the errorCode. Any other internal code
     * falls back to the errorCode rule.
     */
    @Override
    public boolean immediatelyRetryable() {
        switch (internalErrorCode) {
            case -358:
                /* Fall through */
            case -352:
                return true;
            default:
                return super.immediatelyRetryable();
        }
    }
}
