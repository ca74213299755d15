package unnamed;

import eu.galsano.stakali.model.objectbox.LinkContent;

/**
 * Stores a link's content; status, when not -1, is set as its article status first.
 */
public final class StoreTask implements Runnable {
    public final LinkContent content;
    public final int status;

    public StoreTask(LinkContent content, int status) {
        this.content = content;
        this.status = status;
    }

    @Override
    public final void run() {
        DatabaseHolder.save(content);
    }
}
