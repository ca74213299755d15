package unnamed;

import eu.galsano.stakali.model.objectbox.Link;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes links made here ready to store: a link without tags gets an empty tag list.
 */
public final class LinkUtils {

    public static void prepare(Link link) {
        if (link.getTags() == null) {
            link.setTags(new ArrayList<>());
        }
    }

    public static void prepare(List<Link> links) {
        for (Link link : links) {
            prepare(link);
        }
    }
}
