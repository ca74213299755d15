package unnamed;

/**
 * The search the tag picker built.
 */
public final class TagSearchEvent {
    public String query;
}
