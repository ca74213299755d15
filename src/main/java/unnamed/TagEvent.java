package unnamed;

/**
 * An action on the checked drawer tags of the settings screen: 1 removes them, 2 moves them up,
 * 3 moves them down.
 */
public final class TagEvent {
    public final int action;

    public TagEvent(int action) {
        this.action = action;
    }
}
