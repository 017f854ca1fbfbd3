/*
 * URL request callback whose handlers all do nothing, so a request using it never follows
 * redirects, never reads its body and ignores its outcome.
 */
package app.error;

import java.nio.ByteBuffer;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * <h1>No Op Callback.</h1>
 *
 * An empty implementation of {@link UrlRequest.Callback}.
 */
public final class NoOpCallback extends UrlRequest.Callback {

    /**
     * With neither followRedirect nor cancel called here, a redirected request goes no further.
     */
    @Override
    public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
    }

    /**
     * No read is issued once the response starts, so the body is never consumed through this
     * callback.
     */
    @Override
    public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
    }

    @Override
    public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
    }

}
