/*
 * Starts the Login activity from the settings fragment when its preference is clicked.
 */
package unnamed;

import android.content.Intent;

import androidx.preference.Preference;

import eu.galsano.stakali.ui.activities.Login;

/**
 * Opens the login for the account.
 */
public final class SyncModeClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public SyncModeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The intent is built on the fragment's hostContext, and returning true tells the
        // preference that the click is handled.
        fragment.startActivity(new Intent(fragment.hostContext, Login.class));
        return true;
    }
}
