/*
 * Abstract UTF-8 encoder with one shared static implementation slot.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class Utf8Encoder {

    public static Utf8Encoder impl;

    public static final class Utf8Bytes {

        public static boolean isLeadByte(byte b) {
            // Signed bytes -128 to -65 are 0x80 to 0xBF, the UTF-8 continuation bytes; every other
            // byte counts as a lead byte.
            return b > -65;
        }

    }

    public abstract void encode(CharSequence sequence, ByteBuffer byteBuffer);

    public abstract int encodedLength(CharSequence sequence);

}
