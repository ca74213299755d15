package unnamed;

/**
 * A value with the kind of value it is.
 */
public final class TaggedHolder {
    public final int kind;
    public final boolean flag;
    public Object value;

    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
