/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, and returns
 * the first answer that is not unknown. Each public entry point wraps its source (a file
 * descriptor rewinder, an InputStream or a ByteBuffer) in a small parse operation that runs one
 * parser and then puts the source back at its start. findFirstInt and findFirstType drive those
 * operations, so every parser sees the same bytes. An IOException from any parser stops the search
 * and reaches the caller.
 */
package com.bumptech.glide.load;

import android.os.Build;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ByteArrayPool;

import annotation.NonNull;
import annotation.Nullable2;
import annotation.RequiresApi;

import stream.PoolBackedInputStream;

public final class ImageHeaderUtils {
    /**
     * Bytes a parser may read past the mark before reset is no longer guaranteed: 5 * 1024 * 1024
     * = 5,242,880. Beyond that, reset may throw an IOException under the InputStream contract.
     */
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024; // 5mb

    private ImageHeaderUtils() {}

    /**
     * Each parser gets its own stream, opened on the descriptor just after rewindAndGet, so one
     * parser's reads never shift where the next parser starts.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
                                @NonNull final ParcelFileDescriptorRewinder rewinder,
                                @NonNull final ByteArrayPool byteArrayPool)
            throws IOException {
        return findFirstInt(
                parsers,
                new IntParseOperation() {
                    @Override
                    public int parse(ImageHeaderParser parser) throws IOException {
                        InputStream is = null;
                        try {
                            is =
                                    new PoolBackedInputStream(
                                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                            // Unlike the type lookup, the orientation lookup also hands the pool
                            // to the parser.
                            return parser.getOrientation(is, byteArrayPool);
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    // ignored
                                }
                            }
                            // Rewinds again after closing so that the descriptor is back at its
                            // start for the next parser and for the caller, even when parsing
                            // threw.
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Returns the orientation of the image if any.
     *
     * @param parsers A list of {@link com.bumptech.glide.load.ImageHeaderParser ImageHeaderParsers}
     *     that will be used to attempt to read the orientation.
     * @param is The InputStream for the image to parse.
     */
    public static int getOrientation(
            @NonNull List<ImageHeaderParser> parsers,
            @Nullable2 InputStream is,
            @NonNull final ByteArrayPool byteArrayPool) throws IOException {
        // A null stream yields UNKNOWN_ORIENTATION without consulting any parser.
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        // Streams without mark support are wrapped in a PoolBackedInputStream, so mark and reset
        // below are called on the wrapper rather than on the raw stream.
        if (!is.markSupported()) {
            is = new PoolBackedInputStream(is, byteArrayPool);
        }

        // Marks the current position once; every parser then starts from this point. The caller
        // keeps ownership, and this method never closes the stream.
        is.mark(MARK_READ_LIMIT);
        final InputStream markedIs = is;
        return findFirstInt(
                parsers,
                new IntParseOperation() {
                    @Override
                    public int parse(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(markedIs, byteArrayPool);
                        } finally {
                            // Runs even when the parser throws, so the stream is left at the mark
                            // whichever way the parse ends.
                            markedIs.reset();
                        }
                    }
                });
    }

    /**
     * Walks the parsers by index and returns the first result other than UNKNOWN_ORIENTATION. For
     * parsers returning UNKNOWN, 6, UNKNOWN, the answer is 6 and the third parser is never called.
     */
    private static int findFirstInt(@NonNull List<ImageHeaderParser> parsers,
                                    IntParseOperation operation)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = operation.parse(parser);
            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return result;
            }
        }

        // An empty list, or one where every parser says unknown, ends here.
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    /**
     * Returns the {@link com.bumptech.glide.load.ImageHeaderParser.ImageType} of the image.
     *
     * @param parsers A list of {@link com.bumptech.glide.load.ImageHeaderParser ImageHeaderParsers}
     *     that will be used to attempt to read the type.
     * @param rewinder The rewinder for the file descriptor of the image to parse.
     */
    @NonNull
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static ImageHeaderParser.ImageType getType(
            @NonNull List<ImageHeaderParser> parsers,
            @NonNull final ParcelFileDescriptorRewinder rewinder,
            @NonNull final ByteArrayPool byteArrayPool)
            throws IOException {
        return findFirstType(
                parsers,
                new TypeParseOperation() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        InputStream is = null;
                        try {
                            is =
                                    new PoolBackedInputStream(
                                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                            // Type detection passes only the stream; the pool feeds just the
                            // stream wrapper.
                            return parser.getType(is);
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    // ignored
                                }
                            }
                            // Rewinds again after each parser, even on failure, so the next parser
                            // and the caller start at the beginning.
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Returns the {@link com.bumptech.glide.load.ImageHeaderParser.ImageType} of the image.
     *
     * @param parsers A list of {@link com.bumptech.glide.load.ImageHeaderParser ImageHeaderParsers}
     *     that will be used to attempt to read the type.
     * @param is The InputStream for the image to parse.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(
            @NonNull List<ImageHeaderParser> parsers,
            @Nullable2 InputStream is,
            @NonNull final ByteArrayPool byteArrayPool) throws IOException {
        // A null stream gives ImageType.UNKNOWN at once, as the orientation lookup does.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new PoolBackedInputStream(is, byteArrayPool);
        }

        // One mark serves all parsers; each parse is followed by a reset to this position.
        is.mark(MARK_READ_LIMIT);
        final InputStream markedIs = is;
        return findFirstType(
                parsers,
                new TypeParseOperation() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(markedIs);
                        } finally {
                            markedIs.reset();
                        }
                    }
                });
    }

    /**
     * Returns the {@link com.bumptech.glide.load.ImageHeaderParser.ImageType} of the image.
     *
     * @param parsers A list of {@link com.bumptech.glide.load.ImageHeaderParser ImageHeaderParsers}
     *     that will be used to attempt to read the type.
     * @param byteBuffer The {@link ByteBuffer} for the image.
     * @return the {@link com.bumptech.glide.load.ImageHeaderParser.ImageType} of the image.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(
            @NonNull List<ImageHeaderParser> parsers, @Nullable2 final ByteBuffer byteBuffer)
            throws IOException {
        // A null buffer yields UNKNOWN without running any parser.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return findFirstType(
                parsers,
                new TypeParseOperation() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(byteBuffer);
                        } finally {
                            // rewind sets the position back to zero; it does not restore any
                            // position the buffer had before this call.
                            byteBuffer.rewind();
                        }
                    }
                });
    }

    /**
     * Same first-match rule as findFirstInt, with ImageType.UNKNOWN as the "keep looking" value
     * and the fallback result.
     */
    @NonNull
    private static ImageHeaderParser.ImageType findFirstType(@NonNull List<ImageHeaderParser> parsers,
                                                        TypeParseOperation operation)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType result = operation.parse(parser);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * The two operation interfaces let the search loops stay independent of how each source is
     * read and restored.
     */
    private interface IntParseOperation {
        int parse(ImageHeaderParser parser) throws IOException;
    }

    private interface TypeParseOperation {
        ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
    }
}
