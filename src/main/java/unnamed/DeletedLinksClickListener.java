/*
 * Clears the deleted-links box on click, reads its count back and shows it in the stored
 * preference's summary.
 */
package unnamed;

import androidx.preference.Preference;

import java.text.MessageFormat;

/**
 * Empties the recycle bin and shows the new count.
 */
public final class DeletedLinksClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final Preference preference;

    public DeletedLinksClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        LinkDeletedUtils.getDeletedBox().removeAll();
        int count = (int) LinkDeletedUtils.getDeletedBox().count();
        // The count is passed twice, once to pick the plural form and once as its argument, and
        // the result fills the template.
        preference.setSummary(MessageFormat.format(fragment.getString(2131886959),
                fragment.getResources().getQuantityString(2131755009, count, count)));
        return true;
    }
}
