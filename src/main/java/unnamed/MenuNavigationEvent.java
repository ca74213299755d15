package unnamed;

/**
 * Asks the main screen to show a drawer entry's screen: menuItemId names it, position the item
 * and retrieveMode how a link opens (-1 default).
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
