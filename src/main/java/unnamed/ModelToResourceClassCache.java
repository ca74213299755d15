package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Glide's ModelToResourceClassCache, which DelegatingHolder carried. It writes Glide's private key
 * reference and cache map (primary, secondary); Glide uses its own.
 * Stays out of the build for good (see the README).
 */
public final class ModelToResourceClassCache {
   public Object primary;
   public Object secondary;

   public void putInCache(Class firstClass, Class secondClass, Class thirdClass, List list) {
      // Writes lock on the map itself.
      synchronized ((SmallMap)this.secondary) {
         ((SmallMap)this.secondary).put(new ClassTripleKey(firstClass, secondClass, thirdClass), list);
      }
   }

   public ModelToResourceClassCache(int kind) {
      // Kind 8 sets up the pair that putInCache uses; every other kind gets two HashMaps.
      switch (kind) {
         case 8:
            this.primary = new AtomicReference<>();
            this.secondary = new SmallMap<>();
            return;
         default:
            this.primary = new HashMap<>();
            this.secondary = new HashMap<>();
            return;
      }
   }
}
