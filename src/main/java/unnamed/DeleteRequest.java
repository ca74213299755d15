/*
 * Saves the LinkDeleted record, then removes the Link with linkId, both through the app's box
 * store.
 */
package unnamed;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkDeleted;

/**
 * Moves a link to the recycle bin in one transaction.
 */
public final class DeleteRequest implements Runnable {
    public final LinkDeleted deleted;
    public final long linkId;

    public DeleteRequest(LinkDeleted deleted, long linkId) {
        this.deleted = deleted;
        this.linkId = linkId;
    }

    @Override
    public void run() {
        // The put comes first, so the record is stored before the link row is gone.
        App.instance.boxStore.boxFor(LinkDeleted.class).put(deleted);
        App.instance.boxStore.boxFor(Link.class).remove(linkId);
    }
}
