package unnamed;

import androidx.preference.Preference;

import java.text.MessageFormat;

/**
 * Empties the history and shows the new count.
 */
public final class HistoryStoreClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final Preference preference;

    public HistoryStoreClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        // cleared here, not through the asynchronous clearHistory, so the count below reads the
        // emptied box
        HistoryStore.historyBox().removeAll();
        int count = (int) HistoryStore.historyBox().count();
        preference.setSummary(MessageFormat.format(fragment.getString(2131886961),
                fragment.getResources().getQuantityString(2131755009, count, count)));
        return true;
    }
}
