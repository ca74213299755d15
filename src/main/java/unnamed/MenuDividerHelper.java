package unnamed;

import android.view.Menu;

/**
 * Compat helper class for group dividers in menu
 */
public final class MenuDividerHelper {
    /**
     * Applies status to the dividers between all groups of the menu.
     */
    public static void applyGroupDividers(Menu menu, boolean status) {
        menu.setGroupDividerEnabled(status);
    }
}
