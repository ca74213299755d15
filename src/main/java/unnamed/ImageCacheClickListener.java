/*
 * Handles a click on the cache preference: asks the fragment to clear its image cache, then sets
 * the stored preference's summary to the fragment's summary text formatted with a size of zero
 * bytes for its host context, and returns true to mark the click handled.
 */
package unnamed;

import android.text.format.Formatter;

import androidx.preference.Preference;

import java.text.MessageFormat;

/**
 * Empties Glide's image cache.
 */
public final class ImageCacheClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final Preference preference;

    public ImageCacheClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        fragment.clearImageCache();
        preference.setSummary(MessageFormat.format(fragment.getString(2131886963),
                Formatter.formatShortFileSize(fragment.hostContext, 0)));
        return true;
    }
}
