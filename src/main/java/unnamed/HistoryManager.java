package unnamed;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.Link_;

/**
 * The Link box and its ids. Links made here, not yet on the server, get local ids above 2000000000.
 */
public final class HistoryManager {

    public static long generateId() {
        long max = App.instance.boxStore.boxFor(Link.class).query().build().property(Link_.id).max();
        return Math.max(max, 2000000000L) + 1;
    }
}
