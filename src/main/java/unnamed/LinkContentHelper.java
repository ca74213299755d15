package unnamed;

import android.content.Context;

import androidx.work.Data;

import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.LinkDeleted_;
import eu.galsano.stakali.services.SyncService;

/**
 * The sync state of a deleted link: 0 keeps it local only (no server delete), 1 marks it for the
 * server delete again, and any action sends its pending server delete now.
 */
public final class LinkContentHelper {

    public static void updateStatus(Context context, long linkId, int action) {
        LinkDeleted link = LinkDeletedUtils.getDeletedBox().query().equal(LinkDeleted_.id, linkId).build().findFirst();
        if (link == null) {
            return;
        }
        if (action == 0 || action == 1) {
            link.setStatus(action == 0 ? LinkDeleted.SYNCED : LinkDeleted.UNSYNCED);
            link.setErrorMsg("");
            LinkDeletedUtils.getDeletedBox().put(link);
        }
        Data data = new Data.Builder().putLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", link.getInternalId()).build();
        SyncService.enqueueAction(context, "SyncService.EXTRA_ACTION_SYNC_DELETED_LINK", data);
    }
}
