package eu.galsano.stakali.repository.api;

import eu.galsano.stakali.model.json.TxtResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.schedulers.Schedulers;

import unnamed.ii0;
import unnamed.mz;

/**
 * Client for txtpaper.com. Each fetch builds a fresh Retrofit and HTTP client.
 */
public final class TxtPaper {

    public interface WebService {

        /**
         * The relative path without a leading "/" is appended to the base URL.
         */
        @GET("api/v1/")
        ii0<ResponseBody> get(@Query("url") String url,
                                        @Query("format") String format);

        @GET("api/v1/")
        ii0<TxtResponse> getJson(@Query("url") String url,
                                                @Query("format") String format);
    }

    /**
     * Text and markdown come back as raw bodies, so they need no Gson converter.
     */
    public static ii0<ResponseBody> fetchText(String url) {
        return buildRetrofit(false).create(WebService.class).get(url, "txt");
    }

    public static ii0<ResponseBody> fetchMarkdown(String url) {
        return buildRetrofit(false).create(WebService.class).get(url, "md");
    }

    public static ii0<TxtResponse> fetchJson(String url) {
        return buildRetrofit(true).create(WebService.class).getJson(url, "json");
    }

    /**
     * Gson is added only when doWithGson is true. Without a converter, Retrofit can return only
     * raw types such as ResponseBody, so getJson needs true.
     */
    public static Retrofit buildRetrofit(boolean doWithGson) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .cache(null)
                .build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://txtpaper.com/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.
                        createWithScheduler(Schedulers.io()));

        if (doWithGson)
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new mz().a()));

        return retrofitBuilder.build();
    }
}
