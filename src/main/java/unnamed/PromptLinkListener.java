/*
 * Handles a click on the prompt's link view by posting an OpenLinkEvent with the URL from the
 * prompt_sync_link string, then dismissing the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import eu.galsano.stakali.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The prompt's underlined link: opens Shaarli's documentation and closes the prompt.
 */
public final class PromptLinkListener implements View.OnClickListener {
    public final PromptDialogHelper helper;
    public final AlertDialog dialog;

    public PromptLinkListener(PromptDialogHelper helper, AlertDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new OpenLinkEvent(helper.context.getString(R.string.prompt_sync_link)));
        // Dismissing also runs the dialog's dismiss listener if one is set, so the checkbox choice
        // can still be stored.
        dialog.dismiss();
    }
}
