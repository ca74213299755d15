/*
 * Base binding that holds a list screen's included toolbar binding and its RecyclerView, which
 * subclasses pass in when they are created.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_about that code reads.
 */
public abstract class ToolbarListBindingBase extends ViewDataBinding {
    public final ActivityMainIncludeBinding toolbarLayout;
    public final RecyclerView recyclerView;

    public ToolbarListBindingBase(Object bindingComponent, View root, ActivityMainIncludeBinding toolbarLayout, RecyclerView recyclerView) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        this.toolbarLayout = toolbarLayout;
        this.recyclerView = recyclerView;
    }
}
