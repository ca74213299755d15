/*
 * Shows a FileListFragment dialog, created with the "_bookmarks.json" argument that is also its
 * fragment tag, when the settings preference is clicked.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Opens the list of the bookmarks backups.
 */
public final class BookmarksBackupsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public BookmarksBackupsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The dialog is kept in the fragment's bookmarkDialog field, so the fragment holds the
        // shown instance.
        fragment.bookmarkDialog = FileListFragment.newInstance("_bookmarks.json");
        fragment.bookmarkDialog.show(fragment.getParentFragmentManager(), "_bookmarks.json");
        return true;
    }
}
