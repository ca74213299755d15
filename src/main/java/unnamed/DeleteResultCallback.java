/*
 * Transaction callback that posts LinkEvent 1 with the removed link's id on the event bus once the
 * move has finished.
 */
package unnamed;

import android.content.Context;

import eu.galsano.stakali.model.objectbox.LinkDeleted;

import io.objectbox.TxCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * After a link went to the recycle bin: tells the screens (LinkEvent 1, with Undo).
 */
public final class DeleteResultCallback implements TxCallback<Void> {
    public final long linkId;
    public final Context context;
    public final LinkDeleted deleted;

    public DeleteResultCallback(long linkId, Context context, LinkDeleted deleted) {
        this.linkId = linkId;
        this.context = context;
        this.deleted = deleted;
    }

    @Override
    public void txFinished(Void result, Throwable error) {
        // A failed transaction posts nothing, so no screen reacts to a removal that did not
        // happen.
        if (error == null) {
            EventBus.getDefault().post(new LinkEvent(1, linkId));
        }
    }
}
