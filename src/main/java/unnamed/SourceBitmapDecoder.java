package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class SourceBitmapDecoder implements nr0 {

    public final j8 bitmapPool = new j8();

    @Override
    public boolean b(Object source, nk0 options) throws IOException {
        // Claims every source; a source that is not an ImageDecoder.Source fails later with a
        // ClassCastException in a().
        return true;
    }

    @Override
    public ir0 a(Object source, int width, int height, nk0 options) throws IOException {
        return decodeSource((ImageDecoder.Source) source, width, height, options);
    }

    public k8 decodeSource(ImageDecoder.Source source, int width, int height, nk0 options) throws IOException {
        Bitmap result =
                ImageDecoder.decodeBitmap(source, new zk(width, height, options));
        // Verbose-only trace comparing the decoded bitmap size with the requested width and
        // height.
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
        // Every result shares this decoder's single pool instance.
        return new k8(bitmapPool, result);
    }
}
