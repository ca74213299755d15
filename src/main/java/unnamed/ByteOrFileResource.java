/*
 * Wraps either a byte array or a File as a Glide Resource. The int kind set by the chosen
 * constructor decides what the class and size methods report.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

public final class ByteOrFileResource implements Resource {
    /**
     * 0 for a byte array and 1 for a File; every other method checks this value.
     */
    public final int kind;
    public final Object value;

    public ByteOrFileResource(byte[] value) {
        this.kind = 0;
        // Preconditions.checkNotNull throws a NullPointerException with this message on null, so
        // construction fails and no resource holds a null value.
        Preconditions.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    public ByteOrFileResource(File value) {
        this.kind = 1;
        Preconditions.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    @Override
    public Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return byte[].class;
            default:
                // For a File this is the runtime class of the stored object, which may be a File
                // subclass rather than File itself.
                return this.value.getClass();
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }

    @Override
    public int getSize() {
        switch (this.kind) {
            case 0:
                // A byte resource counts its array length, so a 4096-byte array reports 4096.
                return ((byte[]) this.value).length;
            default:
                // A file counts as 1 whatever its length on disk.
                return 1;
        }
    }

    /**
     * Nothing is pooled or released here, so recycling leaves the value as it was.
     */
    @Override
    public void recycle() {
    }
}
