/*
 * Glide picks up this annotated module when it initializes and applies its options to image loads.
 * It sizes the memory cache with Glide's calculator, counting the bitmap pool as two screens, and
 * prefers RGB_565 decoding for both still images and GIF frames.
 */
package eu.galsano.stakali;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class StakaliGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator.Builder calcBuilder = new MemorySizeCalculator.Builder(context);
        // The bitmap pool is sized as two screens' worth of pixels. The calculator also yields the
        // memory cache size used on the next lines.
        calcBuilder.setBitmapPoolScreens(2.0f);
        MemorySizeCalculator calc = calcBuilder.build();
        builder.setMemoryCache(new LruResourceCache(calc.getMemoryCacheSize()));

        BaseRequestOptions<RequestOptions> baseOptions = new RequestOptions();
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory. Because the
        // format is only preferred, Glide may still decode to ARGB_8888 when an image needs
        // transparency.
        RequestOptions requestOptions = baseOptions.set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format);
        builder.setDefaultRequestOptions(requestOptions);
    }
}
