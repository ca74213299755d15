package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import eu.galsano.stakali.ui.activities.Preferences;

/**
 * The prompt's set-up button: opens the settings, where the account type is chosen.
 */
public final class PromptPositiveListener implements DialogInterface.OnClickListener {
    public final PromptDialogHelper helper;

    public PromptPositiveListener(PromptDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.context.startActivity(new Intent(helper.context, Preferences.class));
    }
}
