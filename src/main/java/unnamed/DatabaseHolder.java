package unnamed;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.LinkContent;

import io.objectbox.Box;

import java.util.ArrayList;

/**
 * The LinkContent box: the links' fetched metadata.
 */
public final class DatabaseHolder {
    public static final DatabaseHolder instance = new DatabaseHolder();

    public static DatabaseHolder getInstance() {
        return instance;
    }

    public static Box<LinkContent> getBox() {
        return App.instance.boxStore.boxFor(LinkContent.class);
    }

    public static void clear() {
        getBox().removeAll();
    }

    public final ArrayList<LinkContent> getLinkContents() {
        return new ArrayList<>(getBox().getAll());
    }
}
