package unnamed;

import android.content.Context;

import androidx.work.Data;

import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.services.SyncService;

import io.objectbox.TxCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * After a link went to the recycle bin: tells the screens (LinkEvent 1 offers undo) and queues
 * the server delete of the record.
 */
public final class DeleteLinkCallback implements TxCallback<Void> {
    public final long id;
    public final Context context;
    public final LinkDeleted deleted;

    public DeleteLinkCallback(long id, Context context, LinkDeleted deleted) {
        this.id = id;
        this.context = context;
        this.deleted = deleted;
    }

    @Override
    public final void txFinished(Void result, Throwable error) {
        EventBus.getDefault().post(new LinkEvent(1, id));
        Data data = new Data.Builder()
                .putLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", deleted.getInternalId())
                .build();
        SyncService.enqueueAction(context, "SyncService.EXTRA_ACTION_SYNC_DELETED_LINK", data);
    }
}
