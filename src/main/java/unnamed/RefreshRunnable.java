package unnamed;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * After a save in the link editor: hides the spinner, posts the LinkEvent of the given type for
 * the edited link and closes the editor.
 */
public final class RefreshRunnable implements Runnable {
    public final LinkEditFragment fragment;
    public final int type;

    public RefreshRunnable(LinkEditFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void run() {
        if (fragment.binding.loadingView != null) {
            fragment.binding.loadingView.setVisibility(View.INVISIBLE);
        }
        EventBus.getDefault().post(new LinkEvent(type, fragment.linkId));
        fragment.closeEditor(true, true);
    }
}
