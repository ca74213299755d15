package unnamed;

/**
 * Where the link list should scroll to: an offset and the id of the link to show.
 */
public final class ScrollState {
    public final int offset;
    public final long linkId;

    public ScrollState(int offset, long linkId) {
        this.offset = offset;
        this.linkId = linkId;
    }
}
