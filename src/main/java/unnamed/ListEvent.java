package unnamed;

/**
 * Asks the main screen to show a list's item: target names the screen, position the item and
 * action how it opens (-1 default).
 */
public final class ListEvent {
    public final int target;
    public final int position;
    public final int action;
    public final boolean flag;

    public ListEvent(int target, int position, int action, boolean flag) {
        this.target = target;
        this.position = position;
        this.action = action;
        this.flag = flag;
    }
}
