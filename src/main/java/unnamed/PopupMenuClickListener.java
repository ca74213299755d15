/*
 * Turns a click into an options-panel menu selection on a toolbar wrapper's window callback. It
 * passes a single menu item built once from the toolbar's context and title.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public final class PopupMenuClickListener implements View.OnClickListener {

    public final ToolbarWidgetWrapper popup;
    public final MenuItemImpl menuItem;

    public PopupMenuClickListener(ToolbarWidgetWrapper popup) {
        this.popup = popup;

        // The title is read only here, so the item keeps it even if the wrapper's title changes
        // later.
        menuItem = new MenuItemImpl(popup.mToolbar.getContext(), popup.mTitle);
    }

    @Override
    public void onClick(View v) {
        ToolbarWidgetWrapper _popup = this.popup;
        Window.Callback callback = _popup.mWindowCallback;
        // Dispatches only when a callback exists and the menu is prepared; otherwise the click does
        // nothing.
        if (callback != null && _popup.mMenuPrepared) {
            callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
        }
    }
}
