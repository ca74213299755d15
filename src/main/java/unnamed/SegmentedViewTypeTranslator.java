package unnamed;

import android.util.SparseIntArray;

/**
 * advrecyclerview's SegmentedViewTypeTranslator (with ComposedAdapter's view-type composition),
 * which DelegatingHolder carried. It reads the translator's private segment maps (primary,
 * secondary); the list's swipe adapter uses advrecyclerview's own.
 * Stays out of the build for good (see the README).
 */
public final class SegmentedViewTypeTranslator {
   public Object primary;
   public Object secondary;

   public SegmentedViewTypeTranslator(Object primary, Object secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Keeps only the low 16 bits of the upper half and the whole lower half; e.g.
    * 0x0000000300000005 passes 3 and 5 to combine, and bits above 48 are ignored.
    */
   public static int combineIds(long id) {
      return MiscUtils.combine(0xffff & (int)(id >>> 32), (int)(id & 0xffffffffL));
   }

   // The high byte of the view type selects the stored wrapped type, which goes into the upper 32 bits.
   public long getItemId(int viewType) {
      SparseIntArray types = (SparseIntArray)this.secondary;
      // The mask drops the sign bit, so the lookup key is always 0..127, even for a negative view
      // type.
      int index = types.indexOfKey((0x7f000000 & viewType) >>> 24);
      if (index < 0) {
         throw new IllegalStateException("Corresponding wrapped view type is not found!");
      }

      // The stored key fills the upper 32 bits and the whole view type the lower 32; e.g. stored
      // key 0x20001 and view type 0x01000007 give 0x0002000101000007.
      return (long)types.valueAt(index) << 32 | viewType & 0xffffffffL;
   }

   /**
    * Builds a lookup key from the adapter index in the upper 16 bits and the view type's high byte
    * (0..127) in the low bits; e.g. adapter 2 with view type 0x01000007 gives key 0x20001. New
    * keys take size() + 1, so wrapped types run from 1 to 127 and the 128th distinct key throws.
    */
   public int getWrappedViewType(int adapterIndex, int viewType) {
      int key = adapterIndex << 16 | (0x7f000000 & viewType) >>> 24;
      SparseIntArray types = (SparseIntArray)this.primary;
      int index = types.indexOfKey(key);
      int wrappedType;
      if (index >= 0) {
         wrappedType = types.valueAt(index);
      } else {
         wrappedType = types.size() + 1;
         if (wrappedType > 127) {
            throw new IllegalStateException("Failed to allocate a new wrapped view type.");
         }

         // Both maps must stay in step: primary maps key to wrapped type and secondary maps
         // wrapped type back to key, which getItemId reads.
         types.put(key, wrappedType);
         ((SparseIntArray)this.secondary).put(wrappedType, key);
      }

      return MiscUtils.combine(wrappedType, viewType);
   }
}
