/*
 * Declares the abstract holder for the tags dialog's included toolbar binding, its list and its
 * pull-to-refresh container. The constructor stores its three arguments unchanged and registers no
 * observable fields.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of fragment_dialog_tags that code reads.
 */
public abstract class FragmentDialogTagsBindingBase extends ViewDataBinding {
    /**
     * This is a nested binding, not a view.
     */
    public final DialogIncludeBinding includeToolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentDialogTagsBindingBase(Object bindingComponent, View root, DialogIncludeBinding includeToolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, 0);
        this.includeToolbar = includeToolbar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
