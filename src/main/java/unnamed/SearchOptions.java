package unnamed;

/**
 * A query text and order for the tag and recycle-bin lists; a null order means the list's own
 * default.
 */
public final class SearchOptions {
    public String query;
    public SortOrder sortOrder;

    public SearchOptions() {
    }

    public SearchOptions(String query) {
        this.query = query;
    }
}
