/*
 * Handles a preference click by asking SettingsFragment to open a file chooser under the recycle
 * bin restore request code.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Picks a JSON file of the recycle bin to restore.
 */
public final class RecycleBinRestoreClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public RecycleBinRestoreClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The request code identifies this choice when the chooser's result comes back; returning
        // true consumes the click.
        SettingsFragment.openFileChooser(fragment, SettingsFragment.REQUEST_RESTORE_RECYCLE_BIN);
        return true;
    }
}
