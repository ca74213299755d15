/*
 * Posts TagEvent with action 3 when the preference is clicked; the event's subscriber does the
 * move itself.
 */
package unnamed;

import androidx.preference.Preference;

import org.greenrobot.eventbus.EventBus;

/**
 * Moves the checked drawer tags down.
 */
public final class SyncClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public SyncClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        EventBus.getDefault().post(new TagEvent(3));
        // Returning true marks the click as handled.
        return true;
    }
}
