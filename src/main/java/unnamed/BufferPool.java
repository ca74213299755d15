/*
 * Keeps a linked free list of BufferSegment objects, counting 8192 bytes per segment up to 65536
 * (eight segments), so obtain can reuse a recycled segment instead of allocating one. Both methods
 * lock on the class while they touch the list and poolSize.
 */
package unnamed;

public final class BufferPool {
    public static BufferSegment pool;
    public static long poolSize;


    public static void recycle(BufferSegment buffer) {
        if (buffer.next != null || buffer.prev != null) throw new IllegalArgumentException();
        // Shared segments are never pooled, and once the pool is full a recycled segment is simply
        // dropped.
        if (buffer.shared) return;
        synchronized (BufferPool.class) {
            long byteCount = poolSize + 8192L;
            if (byteCount <= 65536L) {
                poolSize = byteCount;
                buffer.next = pool;
                buffer.limit = 0;
                buffer.pos = 0;
                pool = buffer;
            }
        }
    }

    public static BufferSegment obtain() {
        synchronized (BufferPool.class) {
            BufferSegment result = pool;
            if (result != null) {
                pool = result.next;
                result.next = null;
                poolSize -= 8192L;
                return result;
            }
        }
        // An empty pool falls back to a fresh allocation outside the lock.
        return new BufferSegment();
    }
}
