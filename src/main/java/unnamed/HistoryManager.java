package unnamed;

import android.content.Context;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.Link_;

import io.objectbox.Box;

import java.util.List;

/**
 * The Link box and its ids. Links made here, not yet on the server, get local ids above 2000000000.
 */
public final class HistoryManager {

    public static long generateId() {
        long max = App.instance.boxStore.boxFor(Link.class).query().build().property(Link_.id).max();
        return Math.max(max, 2000000000L) + 1;
    }

    public static Box<Link> linkBox() {
        return App.instance.boxStore.boxFor(Link.class);
    }

    public static long count() {
        return linkBox().count();
    }

    public static void saveAll(Context context, List<Link> links) {
        linkBox().put(links);
    }

    public static void clear() {
        linkBox().removeAll();
    }
}
