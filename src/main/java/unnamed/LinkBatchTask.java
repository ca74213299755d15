package unnamed;

import eu.galsano.stakali.model.objectbox.History;
import eu.galsano.stakali.model.objectbox.Link;

import java.util.List;

/**
 * Stores one page from the server: 0 a page of history events, 2 a page of links.
 */
public final class LinkBatchTask implements Runnable {
    public final int kind;
    public final List items;

    public LinkBatchTask(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            HistoryStore.historyBox().put((List<History>) items);
        } else {
            HistoryManager.linkBox().put((List<Link>) items);
        }
    }
}
