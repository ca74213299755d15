package unnamed;

import android.content.DialogInterface;

import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.LinkDeleted_;

/**
 * The recycle bin's delete dialog: yes removes the swiped link from the bin for good, no puts the
 * row back.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int position;
    public final DeletedLinksAdapter adapter;
    public final LinkDeleted link;

    public DeleteConfirmListener(int position, DeletedLinksAdapter adapter, LinkDeleted link) {
        this.position = position;
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            LinkDeletedUtils.getDeletedBox().query().equal(LinkDeleted_.internalId, link.getInternalId()).build().remove();
        } else {
            adapter.notifyItemChanged(position);
        }
    }
}
