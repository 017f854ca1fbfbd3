/*
 * Finds an image's type or orientation by giving the same data to each parser in list order and
 * keeping the first definite answer. Each public getType and getOrientation overload adapts one
 * input kind (a stream, a file descriptor source or a byte buffer) into a g_2 or f_2 callback.
 * That callback runs one parser and then puts the input back at its start, and g or c loops over
 * the parsers with it. A null stream or buffer returns before any parser runs. An IOException from
 * a parser ends the search and reaches the caller.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import data.FileDescriptorSource;

import pool.ByteArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import stream.PoolBufferedInputStream;

/**
 * Utility methods for interacting with various {@link ImageHeaderParser}
 * implementations.
 */
public final class ImageHeaderParserUtils {
    /**
     * Runs one parser on input held by the implementing closure; g calls it once per parser.
     */
    public interface g_2 {
        ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Orientation counterpart of g_2, used by c, where a result of -1 means that parser had no
     * answer.
     */
    public interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    @NonNull
    public static ImageType getType(
            @NonNull final List<ImageHeaderParser> parsers,
            @Nullable final InputStream is,
            @NonNull final ByteArrayPool byteArrayPool)
            throws IOException {
        // A null stream yields UNKNOWN without consulting any parser.
        if (is == null) {
            return ImageType.UNKNOWN;
        }

        final InputStream markableIs;
        // A stream without mark support is wrapped in PoolBufferedInputStream, with buffers from
        // byteArrayPool, before the mark below.
        if (is.markSupported()) {
            markableIs = is;
        } else {
            markableIs = new PoolBufferedInputStream(is, byteArrayPool);
        }

        // Marks the current position with a read limit of 5 * 1024 * 1024 = 5,242,880 bytes. By
        // the InputStream contract, a reset after reading past that limit may fail.
        markableIs.mark(5 * 1024 * 1024);

        return g(parsers, new g_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markableIs);
                } finally {
                    // The reset runs even when the parser throws, so the next parser, or the
                    // caller, sees the stream at the marked position.
                    markableIs.reset();
                }
            }
        });
    }

    @NonNull
    public static ImageType getType(
            @NonNull final List<ImageHeaderParser> parsers,
            @NonNull final FileDescriptorSource source,
            @NonNull final ByteArrayPool byteArrayPool)
            throws IOException {

        return g(parsers, new g_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new PoolBufferedInputStream(
                            new FileInputStream(source.rewind().getFileDescriptor()), byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Ignored.
                        }
                    }
                    // Rewinds again after the close, leaving the source at its start for the next
                    // parser and for the caller.
                    source.rewind();
                }
            }
        });
    }

    @NonNull
    public static ImageType getType(
            @NonNull final List<ImageHeaderParser> parsers,
            @Nullable final ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }

        return g(parsers, new g_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                // The same buffer goes to every parser, and it is rewound after each of them.
                try {
                    return parser.getType(byteBuffer);
                } finally {
                    byteBuffer.rewind();
                }
            }
        });
    }

    public static int getOrientation(
            @NonNull final List<ImageHeaderParser> parsers,
            @Nullable final InputStream is,
            @NonNull final ByteArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            // Returns -1, the same value c uses for "no result", without consulting any parser.
            return -1;
        }

        final InputStream markableIs;
        if (is.markSupported()) {
            markableIs = is;
        } else {
            markableIs = new PoolBufferedInputStream(is, byteArrayPool);
        }

        markableIs.mark(5 * 1024 * 1024);

        // Uses the same mark-and-reset scheme as the stream getType, but through c.
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markableIs, byteArrayPool);
                } finally {
                    markableIs.reset();
                }
            }
        });
    }

    public static int getOrientation(
            @NonNull final List<ImageHeaderParser> parsers,
            @NonNull final FileDescriptorSource source,
            @NonNull final ByteArrayPool byteArrayPool)
            throws IOException {

        // Uses the same reopen-and-rewind scheme as the descriptor getType.
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new PoolBufferedInputStream(
                            new FileInputStream(source.rewind().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Ignored.
                        }
                    }
                    source.rewind();
                }
            }
        });
    }

    /**
     * Asks each parser in index order and returns the first type other than UNKNOWN. With results
     * UNKNOWN then X, it returns X and never calls later parsers. An empty list returns UNKNOWN.
     */
    public static ImageType g(
            @NonNull final List<ImageHeaderParser> parsers, @NonNull g_2 parser)
            throws IOException {
        final int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            final ImageHeaderParser imageHeaderParser = parsers.get(i);
            final ImageType type = parser.a(imageHeaderParser);
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }

    /**
     * The same first-answer loop for orientation, with -1 as the no-answer value: results -1 then
     * 6 give 6. An empty list returns -1.
     */
    public static int c(
            @NonNull final List<ImageHeaderParser> parsers, @NonNull f_2 parser)
            throws IOException {
        final int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            final ImageHeaderParser imageHeaderParser = parsers.get(i);
            final int orientation = parser.a(imageHeaderParser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }
}
