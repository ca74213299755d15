package unnamed;

import android.view.Menu;
import android.view.View;
import android.view.Window;

public final class PopupMenuClickListener implements View.OnClickListener {

    public final androidx.appcompat.widget.d popup;
    public final MenuItemImpl menuItem;

    public PopupMenuClickListener(androidx.appcompat.widget.d popup) {
        this.popup = popup;

        // Built once and reused for every click.
        menuItem = new MenuItemImpl(popup.a.getContext(), popup.i);
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.widget.d _popup = this.popup;
        Window.Callback callback = _popup.l;
        // Dispatches only when a callback exists and the m flag is set; otherwise the click does
        // nothing.
        if (callback != null && _popup.m) {
            callback.onMenuItemSelected(Menu.NONE, menuItem);
        }
    }
}
