/*
 * Runs one of two toolbar actions, chosen by an action code. Code 0 collapses the toolbar's
 * currently expanded action view, if there is one. Any other code takes the default branch and
 * calls a method on the toolbar.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Toolbar toolbar = this.toolbar;
                Toolbar.ExpandedActionViewMenuPresenter expandedHolder = toolbar.mExpandedMenuPresenter;
                // Either the presenter or its current item can be null, and in both cases the run
                // ends without doing anything.
                androidx.appcompat.view.menu.MenuItemImpl expandedItem = expandedHolder == null ? null : expandedHolder.mCurrentExpandedItem;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            default:
                this.toolbar.o();
                return;
        }
    }
}
