/*
 * Handles a preference click by asking SettingsFragment to open a file chooser under the metadata
 * restore request code.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Picks a JSON file of metadata to restore.
 */
public final class MetadataRestoreClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public MetadataRestoreClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The request code identifies this choice when the chooser's result comes back; returning
        // true consumes the click.
        SettingsFragment.openFileChooser(fragment, SettingsFragment.REQUEST_RESTORE_METADATA);
        return true;
    }
}
