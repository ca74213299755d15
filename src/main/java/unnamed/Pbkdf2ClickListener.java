/*
 * Handles a preference click by posting a TagEvent with code 1 on the default EventBus for its
 * subscribers to act on.
 */
package unnamed;

import androidx.preference.Preference;

import org.greenrobot.eventbus.EventBus;

/**
 * Removes the checked drawer tags.
 */
public final class Pbkdf2ClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public Pbkdf2ClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The code selects the action for TagEvent subscribers; returning true marks the click
        // handled.
        EventBus.getDefault().post(new TagEvent(1));
        return true;
    }
}
