package unnamed;

/**
 * Asks the main screen to navigate to a drawer entry or, with the pager id, to a link's detail.
 */
public final class MenuNavigationEvent {
    public final int menuItemId;
    public final int position;
    public final int retrieveMode;
    public final boolean animate;

    public MenuNavigationEvent(int menuItemId, int position, int retrieveMode, boolean animate) {
        this.menuItemId = menuItemId;
        this.position = position;
        this.retrieveMode = retrieveMode;
        this.animate = animate;
    }
}
