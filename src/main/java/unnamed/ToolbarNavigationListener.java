package unnamed;

import android.view.View;

/**
 * The toolbar's up arrow while the drawer indicator is off (a link pager is shown): acts as back.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final NavigationDrawerActivity activity;

    public ToolbarNavigationListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
