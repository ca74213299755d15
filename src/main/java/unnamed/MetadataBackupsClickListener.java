/*
 * Handles a preference click by building a file list dialog for "_metadata.json" and showing it
 * under the parent fragment manager.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Opens the list of the metadata backups.
 */
public final class MetadataBackupsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public MetadataBackupsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The dialog is kept in the fragment's field, and the same string is both the newInstance
        // argument and the fragment tag.
        fragment.metadataDialog = FileListFragment.newInstance("_metadata.json");
        fragment.metadataDialog.show(fragment.getParentFragmentManager(), "_metadata.json");
        return true;
    }
}
