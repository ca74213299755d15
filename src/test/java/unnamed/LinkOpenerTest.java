package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import eu.galsano.stakali.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D8: each browser setting starts the right intent or screen. */
@RunWith(RobolectricTestRunner.class)
public class LinkOpenerTest {

    private Intent open(String browser) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.browser_to_use_key), browser).commit();
        // the app makes its opener on an activity (Main, About, RecycleBin)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LinkOpener(activity).openLink(new OpenLinkEvent("https://example.org/a"), null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void browserSettingChoosesTheOpener() {
        Intent view = open("0");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/a", view.getDataString());

        // no Custom Tabs browser on the device: the in-app browser stands in
        assertEquals(InAppBrowser.Screen.class.getName(), open("1").getComponent().getClassName());

        Intent inApp = open("2");
        assertEquals(InAppBrowser.Screen.class.getName(), inApp.getComponent().getClassName());
        assertEquals("https://example.org/a", inApp.getStringExtra(InAppBrowser.EXTRA_URL));
    }
}
