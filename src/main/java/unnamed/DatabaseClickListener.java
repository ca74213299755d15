/*
 * On click, removes every LinkContent row, then counts the box and writes that count into the
 * given preference's summary through a plural string.
 */
package unnamed;

import androidx.preference.Preference;

import java.text.MessageFormat;

/**
 * Empties the links' metadata and shows the new count.
 */
public final class DatabaseClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final Preference preference;

    public DatabaseClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        DatabaseHolder.clear();
        // Counted after the clear, so the summary shows what the box holds now; the long count is
        // narrowed to int for the plural lookup.
        int count = (int) DatabaseHolder.getBox().count();
        preference.setSummary(MessageFormat.format(fragment.getString(2131886957),
                fragment.getResources().getQuantityString(2131755009, count, count)));
        return true;
    }
}
