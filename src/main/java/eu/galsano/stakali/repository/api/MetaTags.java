/*
 * Fetches the raw body of any web page as an RxJava Observable, building a new OkHttp client with
 * five-second timeouts and a Retrofit instance on every call.
 */
package eu.galsano.stakali.repository.api;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;
import rx.schedulers.Schedulers;


public final class MetaTags {

    public static Observable<ResponseBody> fetchFullHtml(final URL url) {
        final String urlString = url.toString();
        String baseURL = url.getProtocol() + "://" + url.getHost();
        final OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        // Calls made through this adapter run on the io scheduler when subscribed.
        WebService webService = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(baseURL)
                .client(client)
                .build()
                .create(WebService.class);
        return webService.getFullHTMLRx(urlString);
    }

    public interface WebService {
        @GET
        Observable<ResponseBody> getFullHTMLRx(@Url String url);
    }


}
