/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type and
 * returns the first answer that is not the "unknown" value (-1 or UNKNOWN). Stream input is
 * wrapped in a RecyclableBufferedInputStream when it cannot mark, marked once, and reset after
 * each parser, so every parser starts reading from the same point. ByteBuffer input is rewound
 * instead. A null stream or buffer returns the unknown value without asking any parser.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

public final class ImageHeaderParserHelper {

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        // -1 means "no answer". It is returned for a null stream, an empty parser list, or when
        // every parser reports -1.
        int orientation = -1;

        if (is == null) {
            return orientation;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // 5 MB read limit so each parser can reset to the start of the stream
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Runs in finally, so the stream is back at its mark even when a parser throws and
                // the exception propagates.
                is.reset();
            }
            // The first answer other than -1 wins, and the remaining parsers are never asked.
            if (orientation != -1) break;
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // 5 MB read limit so each parser can reset to the start of the stream
        is.mark(5242880);
        int size = parsers.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            // Stops at the first known type; an empty list or all-UNKNOWN answers fall through to
            // UNKNOWN below.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(byteBuffer);
            } finally {
                // Rewinds after every parser, even one that throws, so the next parser sees the
                // buffer from position 0.
                ByteBufferUtil.rewind(byteBuffer);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }
}
