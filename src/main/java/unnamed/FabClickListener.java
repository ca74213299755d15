package unnamed;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen's FAB: brings the link list back to its top.
 */
public final class FabClickListener implements View.OnClickListener {
    public final NavigationDrawerActivity activity;

    public FabClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ScrollState(0, 0, -1L));
    }
}
