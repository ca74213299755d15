package eu.galsano.stakali;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.ShaarliServer;
import unnamed.HistoryManager;
import unnamed.PrefsHelper;

/**
 * The app's start under Robolectric as the host, as a device does it: Robolectric creates App from
 * the manifest, the manifest's launcher activity is launched and every activity it starts is
 * followed. Prints the activity reached and its visible texts, and writes target/start.png.
 * The device has passed the version check already (status 2, checked just now). The account:
 * -Dstart.account=none (fresh install, the default), local, or shaarli (a ShaarliServer stand-in with
 * one link is started and the account points at it).
 * Run: mvn -B test -Dtest=Start [-Dstart.account=local]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder().build());
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(context.getString(R.string.PREF_CURRENT_VERSION_STATUS), 2)
                .putLong(context.getString(R.string.PREF_LAST_CHECKED_FOR_UPDATE), System.currentTimeMillis())
                .commit();
        String account = System.getProperty("start.account", "none");
        ShaarliServer server = null;
        if (account.equals("local")) {
            PrefsHelper.setupAccount(context, "local");
        } else if (account.equals("shaarli")) {
            server = new ShaarliServer(0, "start-secret");
            server.start();
            StartScreensTest.postLink(server, "start-secret", "https://example.org/one");
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(context.getString(R.string.key_server_url), "http://127.0.0.1:" + server.port() + "/")
                    .putString(context.getString(R.string.key_api_secret), "start-secret")
                    .commit();
            PrefsHelper.saveState(context, "Shaarli", 0, 3);
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        // A Shaarli account syncs at start: wait for the links, at most 20 s.
        for (int i = 0; server != null && i < 200 && HistoryManager.count() == 0; i++) {
            idle();
            Thread.sleep(100);
        }
        idle();
        System.out.println("START activity: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collectTexts(root, texts);
        System.out.println("START texts: " + texts);
        System.out.println("START links stored: " + HistoryManager.count());
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("START screenshot: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("START no screenshot: " + e);
        }
        if (server != null) {
            server.stop();
        }
    }

    /** Launches the intent's activity and follows the activities it starts, as a device would. */
    static Activity launch(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                break;
            }
        }
        return activity;
    }

    /**
     * Runs what is due on the main looper. The device is online: Robolectric delivers no network
     * callbacks to WorkManager, so the network constraint of each waiting one-time work is met here.
     */
    static void idle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            if (info.getPeriodicityInfo() == null) {
                WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(info.getId());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
