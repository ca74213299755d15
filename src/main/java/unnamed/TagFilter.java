package unnamed;

/**
 * Toggles a tapped tag in the tag picker's search and gives the search back.
 */
public interface TagFilter {
    String filter(String item);
}
