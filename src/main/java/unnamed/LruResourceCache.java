/*
 * Keeps decoded resources in least-recently-used order, weighed by each resource's own size,
 * reports evictions to a listener and shrinks on memory pressure.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public final class LruResourceCache extends LruCache<Key, Resource<?>> implements MemoryCache {

    public MemoryCache.ResourceRemovedListener listener;

    public LruResourceCache(final long maxSize) {
        super(maxSize);
    }

    @Override
    public final void onItemEvicted(final Key key, final Resource<?> resource) {
        final MemoryCache.ResourceRemovedListener listener = this.listener;
        // Only non-null evicted resources reach the listener; with no listener set, evictions are
        // silent.
        if (listener != null && resource != null) {
            listener.onResourceRemoved(resource);
        }
    }

    @Override
    public final int getSize(final Resource<?> resource) {
        int size;
        if (resource == null) {
            size = 1;
        } else {
            size = resource.getSize();
        }
        return size;
    }

    @Override
    public final void setResourceRemovedListener(final MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @SuppressLint({"InlinedApi"})
    public final void trimMemory(int level) {
        // From the background level up the cache is emptied; from UI hidden up, or at running
        // critical, it is cut to half its maximum, so a limit of 40 MB trims to 20 MB. Lower
        // levels keep everything.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            this.trimToSize(0L);
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            long currentMaxSize;
            synchronized (this) {
                currentMaxSize = getMaxSize();
            }
            this.trimToSize(currentMaxSize / 2L);
        }
    }

}
