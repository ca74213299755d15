package unnamed;

import androidx.preference.Preference;

/**
 * Opens the list of the bookmarks backups.
 */
public final class PrimarySecondClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public PrimarySecondClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        fragment.bookmarkDialog = FileListFragment.newInstance("_bookmarks.json");
        fragment.bookmarkDialog.show(fragment.getParentFragmentManager(), "_bookmarks.json");
        return true;
    }
}
