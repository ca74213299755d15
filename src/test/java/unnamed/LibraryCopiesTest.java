/*
 * Plain JUnit tests, run without Robolectric, of a Gson number adapter and of the LRU memory cache
 * for Glide resources. The cache test uses minimal Key and Resource stubs built here.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LibraryCopiesTest {

    /** Shaarli's Gson reads ints through NumberTypeAdapter(3): text that is no int becomes -1. */
    @Test
    public void integerAdapterReadsBadNumbersAsMinusOne() {
        Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class, new NumberTypeAdapter(3)).create();
        assertEquals(Integer.valueOf(42), gson.fromJson("42", Integer.class));
        // 1.5 has a fraction and 3000000000 exceeds Integer.MAX_VALUE (2147483647), so both become
        // -1. JSON null stays null.
        assertEquals(Integer.valueOf(-1), gson.fromJson("1.5", Integer.class));
        assertEquals(Integer.valueOf(-1), gson.fromJson("3000000000", Integer.class));
        assertNull(gson.fromJson("null", Integer.class));
        assertEquals("7", gson.toJson(7, Integer.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void doubleAdapterRefusesNaN() throws Exception {
        // The adapter built with 0 must throw when asked to write NaN.
        new NumberTypeAdapter(0).write(new com.google.gson.stream.JsonWriter(new java.io.StringWriter()), Double.NaN);
    }

    /** The Glide module's memory cache: evicted resources go to the removal listener; trim 40 empties it. */
    @Test
    public void lruResourceCacheEvictsToListenerAndTrims() {
        LruResourceCache cache = new LruResourceCache(10);
        List<Resource<?>> removed = new ArrayList<>();
        cache.setResourceRemovedListener(removed::add);
        // Two resources of size 6 go into a cache of 10. After b is put, 12 exceeds 10, so a, the
        // least recently used, is evicted and reaches the listener.
        Resource<?> a = resource(6), b = resource(6);
        cache.put(key("a"), a);
        cache.put(key("b"), b);
        assertEquals(1, removed.size());
        assertSame(a, removed.get(0));
        // Trimming at 40 drops b as well, bringing the size to 0.
        cache.trimMemory(40);
        assertEquals(0, cache.getCurrentSize());
        assertSame(b, removed.get(1));
    }

    /**
     * Each key equals only itself, so two keys with one name are still different entries. The name
     * only spreads the hash.
     */
    private static Key key(String name) {
        return new Key() {
            @Override public void updateDiskCacheKey(MessageDigest messageDigest) {}
            @Override public boolean equals(Object o) { return o == this; }
            @Override public int hashCode() { return name.hashCode(); }
        };
    }

    /**
     * Reports the given size and does nothing on recycle, so the cache can release it freely.
     */
    private static Resource<Object> resource(int size) {
        return new Resource<Object>() {
            @Override public Class<Object> getResourceClass() { return Object.class; }
            @Override public Object get() { return this; }
            @Override public int getSize() { return size; }
            @Override public void recycle() {}
        };
    }
}
