/*
 * Implements Cronet's finished-request info from values given at construction; each getter returns
 * its final field as it is, with no copying or checking.
 */
package app.error;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

import java.util.Collection;

/**
 * <h1>Request failure.</h1>
 */
public class RequestFailure extends RequestFinishedInfo {

    /* Request URL. */
    public final String url;

    /**
     * Returned directly by getAnnotations; the caller's collection is kept by reference, so later
     * changes to it show through.
     */
    public final Collection<Object> details;

    public final RequestFinishedInfo.Metrics metrics;

    /**
     * Returned unchanged by getFinishedReason; the constructor does not check it against Cronet's
     * finished-reason constants.
     */
    public final int finishedReason;

    public final UrlResponseInfo response;

    /**
     * Stored as passed, null included, and returned by getException.
     */
    public final CronetException error;

    /**
     * Arguments are assigned one to one with no validation, so any of them may be null.
     */
    public RequestFailure(final String url,
                          final Collection<Object> details,
                          RequestFinishedInfo.Metrics metrics,
                          int finishedReason,
                          UrlResponseInfo response,
                          CronetException error) {
        this.url = url;
        this.details = details;
        this.metrics = metrics;
        this.finishedReason = finishedReason;
        this.response = response;
        this.error = error;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Collection<Object> getAnnotations() {
        return details;
    }

    @Override
    public RequestFinishedInfo.Metrics getMetrics() {
        return metrics;
    }

    @Override
    public int getFinishedReason() {
        return finishedReason;
    }

    @Override
    public UrlResponseInfo getResponseInfo() {
        return response;
    }

    @Override
    public CronetException getException() {
        return error;
    }
}
