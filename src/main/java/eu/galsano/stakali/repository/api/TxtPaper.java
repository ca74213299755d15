/*
 * Fetches a page's converted content from the txtpaper API for a given URL in three formats. Plain
 * text and Markdown come back as raw ResponseBody streams, and JSON is parsed into TxtResponse.
 * Each fetch method chooses whether buildRetrofit adds a Gson converter, and returns a cold
 * Observable, so nothing is requested until it is subscribed.
 */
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

import com.google.gson.GsonBuilder;

import rx.Observable;
import rx.schedulers.Schedulers;


/**
 * Client for txtpaper.com (the system property stakali.txtpaper.url points it elsewhere). Each
 * fetch builds a fresh Retrofit and HTTP client.
 */
public final class TxtPaper {

    public interface WebService {

        /**
         * This relative path has no leading slash, so it is appended to the base URL's path. A
         * property value must end with '/', since buildRetrofit passes it unchanged and Retrofit
         * rejects a base URL path without one.
         */
        @GET("api/v1/")
        Observable<ResponseBody> get(@Query("url") String url,
                                        @Query("format") String format);

        @GET("api/v1/")
        Observable<TxtResponse> getJson(@Query("url") String url,
                                                @Query("format") String format);
    }

    public static Observable<ResponseBody> fetchText(String url) {
        return buildRetrofit(false).create(WebService.class).get(url, "txt");
    }

    public static Observable<ResponseBody> fetchMarkdown(String url) {
        return buildRetrofit(false).create(WebService.class).get(url, "md");
    }

    public static Observable<TxtResponse> fetchJson(String url) {
        return buildRetrofit(true).create(WebService.class).getJson(url, "json");
    }

    /**
     * Only the JSON call needs Gson. ResponseBody results are handled by Retrofit's built-in
     * converter, so a false doWithGson leaves the converter out.
     */
    public static Retrofit buildRetrofit(boolean doWithGson) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .cache(null)
                .build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(System.getProperty("stakali.txtpaper.url", "https://txtpaper.com/"))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.
                        createWithScheduler(Schedulers.io()));

        if (doWithGson)
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));

        return retrofitBuilder.build();
    }
}
