/*
 * Gives code final handles to a list, its drag scroll bar and the swipe-to-refresh container of
 * one layout, each set once by the constructor. Subclasses supply the views, and the 0 given to
 * ViewDataBinding declares no observed fields.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

/**
 * Holds the views of fragment_links that code reads.
 */
public abstract class FragmentLinksBindingBase extends ViewDataBinding {
    public final RecyclerView list;
    public final DragScrollBar dragScrollBar;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentLinksBindingBase(Object bindingComponent, View root, RecyclerView list, DragScrollBar dragScrollBar, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, 0);
        this.list = list;
        this.dragScrollBar = dragScrollBar;
        this.swipeRefresh = swipeRefresh;
    }
}
