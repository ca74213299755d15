package unnamed;

import android.content.DialogInterface;

import eu.galsano.stakali.model.objectbox.LinkDeleted;

/**
 * Handles the three buttons of the failed-status dialog built in handleLinkStatus.
 */
public final class LinkStatusClickListener implements DialogInterface.OnClickListener {
    public final DeletedLinksAdapter adapter;
    public final int position;
    public final LinkDeleted link;

    public LinkStatusClickListener(int position, DeletedLinksAdapter adapter, LinkDeleted link) {
        this.adapter = adapter;
        this.position = position;
        this.link = link;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Map the pressed dialog button to the status action
        int action;
        // Negative gives 1, positive gives 0, and any other button, such as neutral, gives -1.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            action = -1;
            if (which == DialogInterface.BUTTON_POSITIVE) {
                action = 0;
            }
        } else {
            action = 1;
        }
        // Set before notifyItemChanged is called, so the next bind of this row shows its progress
        // bar.
        adapter.notifyItemChanged(adapter.expandedPosition = position);
        LinkContentHelper.updateStatus(adapter.appContext, link.getId(), action);
    }
}
