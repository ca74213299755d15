/*
 * Click listener that does nothing and returns false, so the preference's own click handling still
 * runs.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Listens on a preference the screen keeps hidden.
 */
public final class DistributeClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public DistributeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
