/*
 * Opens the system document picker on click; the result returns to the fragment's activity-result
 * callback under REQUEST_IMPORT_HTML.
 */
package unnamed;

import android.content.Intent;

import androidx.preference.Preference;

/**
 * Picks a browser's bookmarks HTML export to import.
 */
public final class FilePathClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public FilePathClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // The openable category limits picks to documents that can be read as a stream, and the
        // MIME type limits them to HTML.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/html");
        fragment.startActivityForResult(intent, SettingsFragment.REQUEST_IMPORT_HTML);
        return true;
    }
}
