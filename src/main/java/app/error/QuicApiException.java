/*
 * Wraps an ApiException built from the same message and codes, and hands it the error code,
 * internal code, retry rule and message text, adding only the QUIC detailed error code.
 */
package app.error;

import org.chromium.net.QuicException;

/**
 * <h1>Quic Api Exception.</h1>
 * Encapsulate the details about quic api error.
 */
public class QuicApiException extends QuicException {

    /* Wrapped Api error. */
    public final ApiException apiError;

    /* Quic error code. */
    public final int quicErrorCode;

    public QuicApiException(final String message,
                            final int errorCode,
                            final int internalErrorCode,
                            final int quicErrorCode) {
        super(message, null);
        // The wrapped exception decides retryability, for example errorCode 4 gives true and
        // errorCode 7 gives false.
        this.apiError = new ApiException(message, errorCode, internalErrorCode);
        this.quicErrorCode = quicErrorCode;
    }

    @Override
    public String getMessage() {
        // Example: message "timeout", errorCode 4, internal code 0 and quicErrorCode 12 give
        // "timeout, ErrorCode=4, Retryable=true, QuicDetailedErrorCode=12".
        return new StringBuilder(apiError.getMessage())
                .append(", QuicDetailedErrorCode=")
                .append(quicErrorCode)
                .toString();
    }

    @Override
    public int getErrorCode() {
        return apiError.getErrorCode();
    }

    @Override
    public int getCronetInternalErrorCode() {
        return apiError.getCronetInternalErrorCode();
    }

    @Override
    public boolean immediatelyRetryable() {
        return apiError.immediatelyRetryable();
    }

    @Override
    public int getQuicDetailedErrorCode() {
        return quicErrorCode;
    }
}
