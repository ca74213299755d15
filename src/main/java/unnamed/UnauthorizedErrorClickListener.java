package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Handles the three buttons of the detail dialog's failed-delete choice: positive keeps the link
 * local only (0), negative deletes it on the server again (1), neutral sends nothing new (-1).
 */
public final class UnauthorizedErrorClickListener implements DialogInterface.OnClickListener {
    public final LinkDeletedDetailFragment fragment;

    public UnauthorizedErrorClickListener(LinkDeletedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = -1;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            action = 0;
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            action = 1;
        }
        fragment.binding.progress.setVisibility(View.VISIBLE);
        LinkContentHelper.updateStatus(fragment.context, fragment.link.getId(), action);
    }
}
