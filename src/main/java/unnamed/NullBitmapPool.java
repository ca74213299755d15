/*
 * A BitmapPool that keeps nothing: get and getDirty always allocate a new bitmap, put recycles the
 * one it is given, and the trim and clear calls do nothing.
 */
package unnamed;

import android.graphics.Bitmap;

public class NullBitmapPool implements BitmapPool {
   @Override
   public final void trimMemory(int level) {
   }

   @Override
   public final void clearMemory() {
   }

   @Override
   public void put(Bitmap bitmap) {
      bitmap.recycle();
   }

   @Override
   public final Bitmap get(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public final Bitmap getDirty(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }
}
