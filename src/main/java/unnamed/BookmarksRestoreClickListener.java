/*
 * On click, starts the settings fragment's file chooser with the bookmark-restore request code.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Picks a JSON file of bookmarks to restore.
 */
public final class BookmarksRestoreClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public BookmarksRestoreClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment.openFileChooser(fragment, SettingsFragment.REQUEST_RESTORE_BOOKMARKS);
        // Returning true marks the click as handled by this listener.
        return true;
    }
}
