/*
 * Deferred task that refreshes an alert dialog's scroll indicators on either its scroll view or
 * its list view. The mode fixed at construction chooses which view, and the anchor and content
 * views given with it are passed along.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertShowRunnable implements Runnable {
    public final int mode;
    public final AlertController alertController;
    public final View anchorView;
    public final View contentView;

    /**
     * Stores all four values once; the controller's scroll and list views are read only when run
     * executes, not here.
     */
    public AlertShowRunnable(AlertController alertController, View anchorView, View contentView, int mode) {
        this.mode = mode;
        this.alertController = alertController;
        this.anchorView = anchorView;
        this.contentView = contentView;
    }

    @Override
    public final void run() {
        // Only mode 0 passes mScrollView. Every other value, including negatives, passes mListView,
        // always with the same anchor and content views.
        switch (this.mode) {
            case 0:
                AlertController.manageScrollIndicators(alertController.mScrollView, anchorView, contentView);
                return;
            default:
                AlertController.manageScrollIndicators(alertController.mListView, anchorView, contentView);
                return;
        }
    }
}
