/*
 * Data binding for a layout whose root CoordinatorLayout includes a toolbar layout and holds a
 * RecyclerView. It has no variables of its own. Its work is to keep one dirty flag and to pass
 * invalidation, pending checks and binding on to the included toolbar binding. Outside the
 * constructor, dirtyFlags is read and written only while synchronized on this instance.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.galsano.stakali.R;

public final class ToolbarListBinding extends ToolbarListBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        // Three bound views: index 0 is the root, which includes the "toolbar" layout as index 1,
        // and VIEW_ID_MAP places the RecyclerView at index 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{2131493046});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.recycler_view, 2);
    }

    public ToolbarListBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, INCLUDES, VIEW_ID_MAP));
    }

    // Takes the views mapped once by the public constructor.
    private ToolbarListBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ActivityMainIncludeBinding) bindings[1], (RecyclerView) bindings[2]);
        // All bits are set until invalidateAll, called at the end, replaces them with 2.
        this.dirtyFlags = -1L;
        ViewDataBinding included = toolbarLayout;
        if (included != null) {
            setContainedBinding(included);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // The flags are cleared under the same lock that invalidateAll and hasPendingBindings use.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The toolbar's own pending bindings run after this binding's flags are cleared.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending if this binding's flags are set or the included toolbar still has work.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports it as set without storing anything.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
