/*
 * Handles a preference click by clearing HistoryManager, reading its new count and writing that
 * count into the held preference's summary.
 */
package unnamed;

import androidx.preference.Preference;

import java.text.MessageFormat;

/**
 * Empties the links and shows the new count.
 */
public final class SavedLinksClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final Preference preference;

    public SavedLinksClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        HistoryManager.clear();
        // count() returns a long that is narrowed to int. The same number chooses the plural form
        // and fills that form's placeholder; the resulting text then fills the summary's
        // MessageFormat pattern.
        int count = (int) HistoryManager.count();
        preference.setSummary(MessageFormat.format(fragment.getString(2131886965),
                fragment.getResources().getQuantityString(2131755009, count, count)));
        return true;
    }
}
