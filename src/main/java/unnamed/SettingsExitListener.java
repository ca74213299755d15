package unnamed;

import android.content.DialogInterface;

/**
 * Leaves the settings with an invalid account when the user says yes.
 */
public final class SettingsExitListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsExitListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.requireActivity().finish();
        }
    }
}
