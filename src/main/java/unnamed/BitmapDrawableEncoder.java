package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import java.io.File;

/**
 * Glide's BitmapDrawableEncoder, which DelegatingHolder carried. Its encode reads the encoder's
 * private bitmap pool and inner encoder (primary, secondary), so it cannot be pointed at Glide's
 * public API; the app uses Glide's own encoder.
 * Stays out of the build for good (see the README).
 */
public final class BitmapDrawableEncoder implements FileResourceEncoder {
   public Object primary;
   public Object secondary;

   public BitmapDrawableEncoder(Object primary, Object secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public boolean encode(Object resource, File file, EncodeOptions options) {
      // Expects a ResourceHandle wrapping a BitmapDrawable; anything else fails the cast. The
      // bitmap is paired with the cache in primary and encoding is handed to the encoder in
      // secondary.
      Bitmap bitmap = ((BitmapDrawable)((ResourceHandle)resource).get()).getBitmap();
      BitmapCache cache = (BitmapCache)this.primary;
      BitmapHolder holder = new BitmapHolder(cache, bitmap);
      return ((FileResourceEncoder)this.secondary).encode(holder, file, options);
   }

   @Override
   public EncodeMode getEncodeStrategy(EncodeOptions options) {
      return ((FileResourceEncoder)this.secondary).getEncodeStrategy(options);
   }
}
