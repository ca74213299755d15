/*
 * Wraps an input stream and counts the bytes read through it. If end of stream comes before the
 * expected length is reached, it fails with an IOException instead of returning -1. Every read
 * path goes through countBytes, so the running count and the end check stay in one place.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {

    public final long expectedLength;
    public int bytesRead;

    public LengthCheckingInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // available.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    /**
     * A negative value means end of stream. For example, expected 10 with 7 read throws "expected:
     * 10, but read: 7"; once the full length has been read, end of stream passes quietly.
     */
    public void countBytes(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException(
                    "Failed to read all expected data"
                            + ", expected: "
                            + expectedLength
                            + ", but read: "
                            + bytesRead);
        }
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        countBytes(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Delegates to the three-argument read so bytes are counted only once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result = super.read(buffer, byteOffset, byteCount);
        countBytes(result);
        return result;
    }
}
