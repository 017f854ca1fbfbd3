/*
 * Bidirectional stream callback whose event handlers all do nothing, so a stream can run without
 * reacting to readiness, headers, reads, writes, success or failure.
 */
package app.error;

import java.nio.ByteBuffer;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;

/**
 * <h1>Empty result callback.</h1>
 *
 * An empty implementation of {@link BidirectionalStream.Callback}.
 */
public final class EmptyResultCallback extends BidirectionalStream.Callback {

    /**
     * Because nothing is read or written here, any data exchange on the stream has to be driven
     * from outside this callback.
     */
    @Override
    public void onStreamReady(BidirectionalStream stream) {
    }

    @Override
    public void onResponseHeadersReceived(BidirectionalStream stream, UrlResponseInfo info) {
    }

    @Override
    public void onReadCompleted(BidirectionalStream stream, UrlResponseInfo info,
                                ByteBuffer buffer, boolean endOfStream) {
    }

    @Override
    public void onWriteCompleted(BidirectionalStream stream, UrlResponseInfo info,
                                 ByteBuffer buffer, boolean endOfStream) {
    }

    @Override
    public void onSucceeded(BidirectionalStream stream, UrlResponseInfo info) {
    }

    /**
     * The failure is dropped: the exception is neither logged nor rethrown.
     */
    @Override
    public void onFailed(BidirectionalStream stream, UrlResponseInfo info, CronetException error) {
    }

}
