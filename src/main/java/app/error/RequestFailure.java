package app.error;

import ah.BaseApiException;
import ah.RequestResult;
import ah.ResponseInfo;

import java.util.Collection;

/**
 * <h1>Request failure.</h1>
 */
public class RequestFailure extends RequestResult {

    /* Request URL. */
    public final String url;

    public final Collection<Object> details;

    public final RequestResult.Cause cause;

    public final int statusCode;

    public final ResponseInfo response;

    public final BaseApiException error;

    /**
     * Stores each argument as given, with no null checks. details is the caller's own collection,
     * not a copy.
     */
    public RequestFailure(final String url,
                          final Collection<Object> details,
                          RequestResult.Cause cause,
                          int statusCode,
                          ResponseInfo response,
                          BaseApiException error) {
        this.url = url;
        this.details = details;
        this.cause = cause;
        this.statusCode = statusCode;
        this.response = response;
        this.error = error;
    }
}
