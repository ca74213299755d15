package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_about that code reads.
 */
public abstract class ActivityAboutBindingBase extends ViewDataBinding {
    public final ToolbarBindingBase toolbarLayout;
    public final RecyclerView recyclerView;

    public ActivityAboutBindingBase(Object bindingComponent, View root, ToolbarBindingBase toolbarLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.toolbarLayout = toolbarLayout;
        this.recyclerView = recyclerView;
    }
}
