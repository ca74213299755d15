/*
 * Handles the prompt's neutral button by passing the checkbox state to PromptDialogHelper.decline.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * The prompt's later button: a checked box means never again.
 */
public final class PromptNeutralListener implements DialogInterface.OnClickListener {
    public final PromptDialogHelper helper;
    public final CheckBox box;

    public PromptNeutralListener(PromptDialogHelper helper, CheckBox box) {
        this.helper = helper;
        this.box = box;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only a checked box stores the never-again flag; otherwise the launch count alone decides
        // when the prompt returns.
        helper.decline(box.isChecked());
    }
}
