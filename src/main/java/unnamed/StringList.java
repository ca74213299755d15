package unnamed;

import java.util.ArrayList;

/**
 * A list of labels to be styled as tags.
 */
public final class StringList extends ArrayList<String> {
}
