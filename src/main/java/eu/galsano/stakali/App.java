/*
 * Sets up process-wide state when the Android application starts: night mode, a crash-reporting
 * default exception handler, Glide's view tag id, and an ObjectBox store rooted in an "objectbox"
 * folder inside the app's files directory. The instance is published through the static instance
 * field and ApplicationHolder.application, so other code can reach the store, the HTTP client and
 * the component without a Context. The HTTP client is built lazily and cached. Callers pass the
 * current SyncSettings and ask for a rebuild when those settings change, because a cached client
 * keeps the settings it was built with.
 */
package eu.galsano.stakali;

import android.app.Application;
import android.content.Context;

import eu.galsano.stakali.model.objectbox.MyObjectBox;

import com.bumptech.glide.request.target.ViewTarget;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import java.io.File;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

import unnamed.AllowAllHostnameVerifier;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.ApplicationHolder;
import unnamed.CrashReportingHandler;
import unnamed.LinkTextUtils;
import unnamed.RequestConfigInterceptor;
import unnamed.SyncSettings;
import unnamed.ContextUtils;
import unnamed.TrustAllCertificates;

public class App extends Application {
    /**
     * Assigned in onCreate and null before that.
     */
    public static App instance;
    public OkHttpClient httpClient;
    public AppComponentImpl appComponent;
    public BoxStore boxStore;

    /**
     * Creates the component on the first call and returns that same object on later calls.
     */
    public final AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppComponentImpl(this);
        }
        return appComponent;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the stored theme mode is applied earlier here
        // than by the matching call in onCreate.
        LinkTextUtils.applyNightMode(ContextUtils.getThemeMode(this));
    }

    /**
     * Returns the cached client unless rebuild is true or none exists yet. A rebuild replaces the
     * shared field, so later calls with rebuild false get the new client. syncSettings is read
     * only when a client is actually built.
     */
    public final OkHttpClient getHttpClient(SyncSettings syncSettings, boolean rebuild) {
        if (rebuild || httpClient == null) {
            OkHttpClient.Builder builder;
            if (syncSettings.trustAllCertificates) {
                try {
                    TrustAllCertificates trustAll = new TrustAllCertificates();
                    TrustManager[] trustAllCerts = new TrustManager[]{trustAll};
                    SSLContext sc = SSLContext.getInstance("SSL");
                    sc.init(null, trustAllCerts, new SecureRandom());
                    SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
                    builder = new OkHttpClient.Builder();
                    builder.sslSocketFactory(sslSocketFactory, trustAll);
                    builder.hostnameVerifier(new AllowAllHostnameVerifier());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                builder = new OkHttpClient.Builder();
            }
            RequestConfigInterceptor requestConfigInterceptor = new RequestConfigInterceptor();
            requestConfigInterceptor.userAgent = "";
            requestConfigInterceptor.retryCount = 0;
            // The API secret and cache flag are copied in at build time, so changing them takes
            // effect only after a call with rebuild true.
            requestConfigInterceptor.apiSecret = syncSettings.apiSecret;
            requestConfigInterceptor.cacheEnabled = syncSettings.cacheEnabled;

            builder.addInterceptor(requestConfigInterceptor);
            httpClient = builder.readTimeout(5, TimeUnit.SECONDS).connectTimeout(5, TimeUnit.SECONDS).build();
        }

        return httpClient;
    }



    /**
     * Static, so it starts as true again whenever the process starts.
     */
    public static boolean savedSearchPending = true;

    @Override
    public final void onCreate() {
        super.onCreate();

        LinkTextUtils.applyNightMode(ContextUtils.getThemeMode(this));
        // The previous handler must be read before it is replaced, so the crash handler can be
        // given the earlier one to wrap.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(defaultUncaughtExceptionHandler));

        // Published before the store is built, so code reaching App.instance during startup can
        // still see a null boxStore.
        instance = this;

        // Glide's ViewTarget then keeps its request under this tag id rather than the view's plain
        // tag, which leaves setTag free for other use.
        ViewTarget.setTagId(R.id.request_tag_id);

        BoxStoreBuilder storeBuilder = MyObjectBox.builder();
        Object context;
        try {
            // Obtained by reflection. Any failure, including an exception thrown inside the call,
            // is rethrown unchecked and aborts startup.
            context = getClass().getMethod("getApplicationContext").invoke(this);
        } catch (Exception e) {
            throw new RuntimeException("context must be a valid Android Context", e);
        }
        storeBuilder.androidContext(context);
        // The base directory is set only when a context was obtained. With a null context it is
        // left unset.
        if (context != null) {
            File filesDir;
            try {
                Method getFilesDir = context.getClass().getMethod("getFilesDir");
                filesDir = (File) getFilesDir.invoke(context);
                if (filesDir == null) {
                    // The files dir may come back null; try once more
                    filesDir = (File) getFilesDir.invoke(context);
                }
            } catch (Exception e) {
                throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)",
                        e);
            }
            if (filesDir == null) {
                throw new IllegalStateException("Android files dir is null");
            }
            if (!filesDir.exists()) {
                throw new IllegalStateException("Android files dir does not exist");
            }
            // For a files dir of <files>, the base becomes <files>/objectbox.
            File baseDir = new File(filesDir, "objectbox");
            if (!baseDir.exists()) {
                // The result of mkdir is ignored. Existence is checked again instead, so a folder
                // created at the same moment elsewhere still counts as success.
                baseDir.mkdir();
                if (!baseDir.exists()) {
                    String message = "Could not init Android base dir at " + baseDir.getAbsolutePath();
                    throw new RuntimeException(message);
                }
            }
            // Catches an existing regular file that is named objectbox.
            if (!baseDir.isDirectory()) {
                String message = "Android base dir is not a dir: " + baseDir.getAbsolutePath();
                throw new RuntimeException(message);
            }
            storeBuilder.baseDirectory(baseDir);
        }
        // build() opens the store in the directory "objectbox" under the base directory
        boxStore = storeBuilder.build();
        // Set last, so ApplicationHolder.application is non-null only once the store is open.
        ApplicationHolder.application = this;
    }
}
