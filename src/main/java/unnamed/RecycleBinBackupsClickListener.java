/*
 * Handles a preference click by building a file list dialog for "_recyclebin.json" and showing it
 * under the parent fragment manager.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Opens the list of the recycle bin backups.
 */
public final class RecycleBinBackupsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public RecycleBinBackupsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The dialog is kept in the fragment's recycleBinDialog field, and the same string is both
        // the newInstance argument and the fragment tag.
        fragment.recycleBinDialog = FileListFragment.newInstance("_recyclebin.json");
        fragment.recycleBinDialog.show(fragment.getParentFragmentManager(), "_recyclebin.json");
        return true;
    }
}
