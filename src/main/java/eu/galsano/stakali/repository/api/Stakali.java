/*
 * Posts the installed app's version name and code as JSON to a version-check endpoint and passes
 * the reply to VersionCallback. The constructor builds the Retrofit service held in api, with
 * five-second read and connect timeouts and no HTTP cache. checkForUpdate reads the package info,
 * sends it and observes the reply on the main thread. An exception while preparing or subscribing
 * queues an UpdateService stop, so that worker's run still ends.
 */
package eu.galsano.stakali.repository.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import eu.galsano.stakali.model.json.Version;
import eu.galsano.stakali.model.json.VersionStatus;
import eu.galsano.stakali.services.UpdateService;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.NetworkUtils;

public final class Stakali {

    public final WebService api;

    public Stakali() {
        Gson gson = new GsonBuilder().create();

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .cache(null)
                .build();

        String stringUrl = "https://service.example/";
        // The system property "stakali.version.url" points the check at another server.
        stringUrl = System.getProperty("stakali.version.url", stringUrl);
        // Retrofit requires a base URL whose path ends with '/', so one is appended when missing:
        // a value ending in "v2" becomes one ending in "v2/".
        String url = stringUrl.charAt(stringUrl.length() - 1) != '/' ?
                stringUrl + "/" : stringUrl;

        // The call adapter subscribes each call on the io scheduler, so the request runs off the
        // caller's thread.
        Retrofit rest = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.
                        createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        api = rest.create(WebService.class);
    }

    public interface WebService {

        /**
         * The leading '/' makes Retrofit resolve this path against the host root, so any path in
         * the base URL is not part of the request URL.
         */
        @Headers("Content-Type: application/json")
        @POST("/api/stakali_api.php")
        Observable<VersionStatus> checkVersion(@Body RequestBody version);
    }

    public final void checkForUpdate(Context context) {
        // When offline, nothing is sent and no stop is queued.
        if (NetworkUtils.isOnline(context)) {
            PackageManager manager = context.getPackageManager();
            PackageInfo info;

            try {
                info = manager.getPackageInfo(context.getPackageName(), 0);

                Version version = new Version(info.versionName, info.versionCode);
                String json = new Gson().toJson(version);
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

                // The reply arrives on the main thread at VersionCallback, which stores the status
                // and queues the stop.
                api.checkVersion(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new VersionCallback(context));
            }
            catch (PackageManager.NameNotFoundException ee) { UpdateService.enqueueStop(context); }
            catch (Exception e) { UpdateService.enqueueStop(context); }
        }
    }
}
