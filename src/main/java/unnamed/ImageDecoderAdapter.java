/*
 * Puts three decoding paths behind one SourceDecoder, chosen by the kind given at construction.
 * Kind 0 decodes a ByteBuffer and kind 1 a ParcelFileDescriptor through the wrapped
 * ImageDownsampler, each inside a matching ImageSource built with the downsampler's header parsers
 * and array pool. Any other kind takes an already decoded bitmap and wraps it in a pooled
 * resource, using the wrapped object as the bitmap pool. The wrapped object's type must match the
 * kind, or the casts fail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageDecoderAdapter implements SourceDecoder {
    public final Object decoder;
    /**
     * 0 means ByteBuffer input, 1 file descriptor input, any other value a bitmap source; it fixes
     * both the input cast and what decoder holds.
     */
    public final int kind;

    public ImageDecoderAdapter(Object o, int kind) {
        this.kind = kind;
        this.decoder = o;
    }

    @Override
    public final DecodedResource decode(Object source, int outWidth, int outHeight, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) source;
                ImageDownsampler downsampler = (ImageDownsampler) this.decoder;
                List<ImageHeaderParser> list = downsampler.parsers;
                return downsampler.decode(new ImageSource.ByteBufferSource(byteBuffer, list, downsampler.arrayPool), outWidth, outHeight, options, ImageDownsampler.EMPTY_CALLBACKS);
            }
            case 1: {
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
                ImageDownsampler downsampler = (ImageDownsampler) this.decoder;
                List<ImageHeaderParser> list = downsampler.parsers;
                return downsampler.decode(new ImageSource.FileDescriptorSource(parcelFileDescriptor, list, downsampler.arrayPool), outWidth, outHeight, options, ImageDownsampler.EMPTY_CALLBACKS);
            }
            default: {
                Bitmap bitmap = ((BitmapSource) source).getBitmap();
                return PooledBitmapResource.obtain((BitmapPoolBase) decoder, bitmap);
            }
        }
    }

    @Override
    public final boolean handles(Object o, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0: {
                return true;
            }
            case 1: {
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) o;
                // A descriptor is refused when the maker is HUAWEI or HONOR, ignoring case, and
                // the file exceeds 512 MiB, or when running under Robolectric; a 600 MiB file on a
                // HONOR device is refused.
                String f = Build.MANUFACTURER;
                // very large files are skipped on these devices
                return (!"HUAWEI".equalsIgnoreCase(f) && !"HONOR".equalsIgnoreCase(f)
                        || parcelFileDescriptor.getStatSize() <= 536870912L)
                        && !("robolectric".equals(Build.FINGERPRINT));
            }
        }
        // Reached only for kinds other than 0 and 1, which accept every input.
        return true;
    }

}
