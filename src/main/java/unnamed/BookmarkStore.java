package unnamed;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.Tag;

import io.objectbox.Box;

/**
 * The Tag box.
 */
public final class BookmarkStore {

    public static Box<Tag> getBox() {
        return App.instance.boxStore.boxFor(Tag.class);
    }

    public static void clear() {
        getBox().removeAll();
    }

    /**
     * Rebuilds the tags from the stored links.
     */
    public static void refresh() {
        App.instance.boxStore.runInTxAsync(new TagFetchTask(getBox()), null);
    }
}
