/*
 * Handles a preference click by posting a TagEvent with code 2 on the default EventBus for its
 * subscribers to act on.
 */
package unnamed;

import androidx.preference.Preference;

import org.greenrobot.eventbus.EventBus;

/**
 * Moves the checked drawer tags up.
 */
public final class PrintClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public PrintClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The code selects the action for TagEvent subscribers; returning true marks the click
        // handled.
        EventBus.getDefault().post(new TagEvent(2));
        return true;
    }
}
