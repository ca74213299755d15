/*
 * Serves as the base of the generated binding for activity_links_deleted, exposing the included
 * toolbar binding, the list and the swipe-refresh container as final fields.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of activity_links_deleted that code reads.
 */
public abstract class MainLayoutBindingBase extends ViewDataBinding {
    public final ActivityMainIncludeBinding toolbarLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public MainLayoutBindingBase(Object bindingComponent, View root, ActivityMainIncludeBinding toolbarLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        // The 0 tells ViewDataBinding that this layout observes no local variables.
        super(bindingComponent, root, 0);
        this.toolbarLayout = toolbarLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
