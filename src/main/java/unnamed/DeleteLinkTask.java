package unnamed;

import eu.galsano.stakali.model.objectbox.LinkDeleted;

/**
 * Moves a link to the recycle bin: stores its deletion record and removes the link.
 */
public final class DeleteLinkTask implements Runnable {
    public final LinkDeleted deleted;
    public final long id;

    public DeleteLinkTask(LinkDeleted deleted, long id) {
        this.deleted = deleted;
        this.id = id;
    }

    @Override
    public final void run() {
        LinkDeletedUtils.getDeletedBox().put(deleted);
        HistoryManager.linkBox().remove(id);
    }
}
