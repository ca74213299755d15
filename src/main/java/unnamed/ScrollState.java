package unnamed;

/**
 * Where the list scrolls to: type 2 a position, type 3 a link id; offset from the top.
 */
public final class ScrollState {
    public final int type;
    public final int offset;
    public final long id;

    public ScrollState(int offset, long id) {
        this(3, offset, id);
    }

    public ScrollState(int type, int offset, long id) {
        this.type = type;
        this.offset = offset;
        this.id = id;
    }
}
