package unnamed;

/**
 * The order of a tag or recycle-bin query.
 */
public enum SortOrder {
    ASCENDING,
    DESCENDING
}
