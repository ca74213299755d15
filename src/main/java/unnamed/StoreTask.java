package unnamed;

import eu.galsano.stakali.model.objectbox.LinkContent;

/**
 * Stores a link's content; kind tells what changed (2: the article was edited).
 */
public final class StoreTask implements Runnable {
    public final LinkContent content;
    public final int kind;

    public StoreTask(LinkContent content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DatabaseHolder.save(content);
    }
}
