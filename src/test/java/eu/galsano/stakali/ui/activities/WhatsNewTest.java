package eu.galsano.stakali.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import eu.galsano.stakali.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsHelper;

/**
 * A3: on version 1.0, which has a what's-new entry, Main shows its dialog once and not again.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest {

    @Test
    public void mainShowsWhatsNewOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // on a device androidx.startup starts WorkManager; Robolectric runs no startup provider
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // behind the version check: status fine, checked just now; a local account
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(app.getString(R.string.PREF_CURRENT_VERSION_STATUS), 2)
                .putLong(app.getString(R.string.PREF_LAST_CHECKED_FOR_UPDATE), System.currentTimeMillis())
                .commit();
        PrefsHelper.setupAccount(app, "");

        Robolectric.buildActivity(Main.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.whats_new_1_0),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("WHATS_NEW_1_0", true));

        Robolectric.buildActivity(Main.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
