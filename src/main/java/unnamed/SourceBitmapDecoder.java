/*
 * Glide ResourceDecoder that decodes an ImageDecoder.Source into a Bitmap with the platform
 * ImageDecoder and wraps the result in a BitmapResource. Glide's DefaultOnHeaderDecodedListener
 * receives the requested width, height and options and configures the decoder once the image
 * header is read. The resource is tied to a BitmapPoolAdapter, Glide's pool implementation that
 * keeps no bitmaps for reuse.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

public final class SourceBitmapDecoder implements ResourceDecoder {

    public final BitmapPoolAdapter bitmapPool = new BitmapPoolAdapter();

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        // Claims every source; a source that is not an ImageDecoder.Source fails later with a
        // ClassCastException in decode().
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        // The unchecked cast is where a source of any other type fails, since handles accepts
        // everything.
        return decodeSource((ImageDecoder.Source) source, width, height, options);
    }

    public BitmapResource decodeSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Bitmap result =
                ImageDecoder.decodeBitmap(source, new DefaultOnHeaderDecodedListener(width, height, options));
        // The check keeps the message from being built unless verbose logging is on for this tag;
        // it shows the decoded size next to the requested one, e.g. Decoded [800x600] for
        // [400x300].
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            Log.v(
                    "BitmapImageDecoder",
                    "Decoded ["
                            + result.getWidth()
                            + "x"
                            + result.getHeight()
                            + "] for ["
                            + width
                            + "x"
                            + height
                            + "]");
        }
        return new BitmapResource(result, bitmapPool);
    }
}
