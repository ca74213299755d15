package unnamed;

import android.view.Menu;

import androidx.core.view.MenuCompat;

/**
 * Compat helper class for group dividers in menu
 */
public final class MenuDividerHelper {
    /**
     * Applies status to the dividers between all groups of the menu.
     */
    public static void applyGroupDividers(Menu menu, boolean status) {
        MenuCompat.setGroupDividerEnabled(menu, status);
    }
}
