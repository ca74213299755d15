package unnamed;

import android.annotation.SuppressLint;

public final class LruResourceCache extends SizedLruCache implements ResourceMemoryCache {

    public ResourceMemoryCache.RemovedListener listener;

    public LruResourceCache(final long maxSize) {
        super(maxSize);
    }

    @Override
    public final void entryRemoved(final Object key, final Object item) {
        final DecodedResource resource = (DecodedResource) item;
        final ResourceMemoryCache.RemovedListener listener = this.listener;
        // Removed resources are recycled only once a listener is set.
        if (listener != null && resource != null) {
            ((ResourceEngine) listener).resourceRecycler.recycle(resource, true);
        }
    }

    @Override
    public final int sizeOf(final Object item) {
        final DecodedResource resource = (DecodedResource) item;
        int size;
        if (resource == null) {
            // A null entry still counts as 1 toward the cache size.
            size = 1;
        } else {
            size = resource.getSize();
        }
        return size;
    }

    @SuppressLint({"InlinedApi"})
    public final void onTrimMemory(int n) {
        // Level 40 or above empties the cache. Levels 20 to 39, or exactly 15, trim to half the
        // maximum size, so 100 MB becomes 50 MB.
        if (n >= 40) {
            this.trimToSize(0L);
        } else if (n >= 20 || n == 15) {
            long currentMaxSize;
            synchronized (this) {
                currentMaxSize = this.maxSize;
            }
            this.trimToSize(currentMaxSize / 2L);
        }
    }

}
