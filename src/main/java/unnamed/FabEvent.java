package unnamed;

/**
 * The floating button's state for the list: 1 near the top, 0 further down.
 */
public final class FabEvent {
    public final int state;

    public FabEvent(int state) {
        this.state = state;
    }
}
