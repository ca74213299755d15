package eu.galsano.stakali;

import android.content.Context;

import com.bumptech.glide.b;
import com.bumptech.glide.c;

import unnamed.AppGlideModule;
import unnamed.DecodeFormat;
import unnamed.DownsampleStrategy;
import unnamed.LruResourceCache;
import unnamed.MemorySizeCalculator;
import unnamed.OptionKey;
import unnamed.RequestOptions;
import unnamed.RequestOptionsBase;

public class StakaliGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, b builder) {
        MemorySizeCalculator.Builder calcBuilder = new MemorySizeCalculator.Builder(context);
        calcBuilder.bitmapPoolScreens = 2.0f;
        MemorySizeCalculator calc = new MemorySizeCalculator(calcBuilder);
        builder.f = new LruResourceCache(calc.memoryCacheSize);

        RequestOptionsBase baseOptions = new RequestOptions();
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        RequestOptions requestOptions = (RequestOptions) baseOptions.set(DownsampleStrategy.DECODE_FORMAT, format).set(OptionKey.DECODE_FORMAT, format);
        builder.m = new c(requestOptions);
    }
}
