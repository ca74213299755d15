/*
 * When the prompt dialog is dismissed, passes the checkbox state to PromptDialogHelper.decline,
 * which stores the never-again flag.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * A dismissed prompt: a checked box means never again.
 */
public final class PromptDismissListener implements DialogInterface.OnDismissListener {
    public final PromptDialogHelper helper;
    public final CheckBox box;

    public PromptDismissListener(PromptDialogHelper helper, CheckBox box) {
        this.helper = helper;
        this.box = box;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // An unchecked box writes nothing, so dismissing the dialog again cannot clear an earlier
        // choice.
        helper.decline(box.isChecked());
    }
}
