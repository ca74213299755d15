package unnamed;

/**
 * The FAB state the link list asks for: 0 the add icon, 1 the add-timer icon.
 */
public final class FabStateEvent {
    public final int state;

    public FabStateEvent(int state) {
        this.state = state;
    }
}
