/*
 * Supplies Cronet with an upload body of zero length: it reports no bytes, finishes every read at
 * once and accepts every rewind.
 */
package app.error;

import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * <h1>Default timeout policy.</h1>
 * An upload body of no bytes.
 */
public final class DefaultTimeoutPolicy extends UploadDataProvider {

    @Override
    public long getLength() {
        return 0;
    }

    @Override
    public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) {
        // The flag marks a final chunk, which matters only for uploads of unknown length; nothing
        // is written into the buffer.
        uploadDataSink.onReadSucceeded(false);
    }

    @Override
    public void rewind(UploadDataSink uploadDataSink) {
        uploadDataSink.onRewindSucceeded();
    }

}
