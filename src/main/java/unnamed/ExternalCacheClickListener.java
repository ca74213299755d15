/*
 * Runs LinkTextUtils.deleteRecursively on the app's external cache directory, recreates the
 * directory with mkdirs, then executes CacheSizeTask on it with the stored preference and a string
 * resource.
 */
package unnamed;

import androidx.preference.Preference;

import java.io.File;

/**
 * Empties the external cache folder.
 */
public final class ExternalCacheClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final Preference preference;

    public ExternalCacheClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        File dir = fragment.hostContext.getExternalCacheDir();
        LinkTextUtils.deleteRecursively(dir);
        // mkdirs does nothing if the directory still exists.
        dir.mkdirs();
        new CacheSizeTask(preference, 2131886954).execute(dir);
        return true;
    }
}
