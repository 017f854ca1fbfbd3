package app.error;

import org.chromium.net.NetworkException;

/**
 * <h1>Api Exception.</h1>
 * Encapsulate the details about api error.
 */
public class ApiException extends NetworkException {

    /* Client error code. */
    public final int errorCode;

    /* Internal client error code. */
    public final int internalErrorCode;

    /**
     * Constructor
     *
     * @param message           The error message.
     * @param errorCode         The client error code.
     * @param internalErrorCode The internal error code.
     */
    public ApiException(final String message,
                        final int errorCode,
                        final int internalErrorCode) {
        // No cause is attached, so the two codes carry the detail.
        super(message, null);
        this.errorCode = errorCode;
        this.internalErrorCode = internalErrorCode;
    }

    /**
     * @return True if api error is retryable. Else false.
     */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int getCronetInternalErrorCode() {
        return internalErrorCode;
    }

    @Override
    public boolean immediatelyRetryable() {
        // Only error codes 3, 4, 5, 6 and 8 are retryable. Code 7 and all others are not.
        switch (errorCode) {
            case 3:
                /* Fall through */
            case 4:
                /* Fall through */
            case 5:
                /* Fall through */
            case 6:
                /* Fall through */
            case 8:
                /* For all of the errors above, retry can be considered. */
                return true;
            /* For all others, don't retry. */
            default:
                return false;
        }
    }

    @Override
    public String getMessage() {
        final StringBuilder sb = new StringBuilder(super.getMessage());
        sb.append(", ErrorCode=");
        sb.append(errorCode);

        // An internal code of 0 counts as absent and is left out. A base message "x" with code 4
        // and internal 0 gives "x, ErrorCode=4, Retryable=true".
        if (internalErrorCode != 0) {
            sb.append(", InternalErrorCode=");
            sb.append(internalErrorCode);
        }

        // Subclasses override immediatelyRetryable, so for example RetryableApiException reports its own
        // rule here.
        sb.append(", Retryable=");
        sb.append(immediatelyRetryable());
        return sb.toString();
    }
}
