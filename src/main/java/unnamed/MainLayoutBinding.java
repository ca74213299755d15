/*
 * Data binding for a layout whose root coordinator layout holds an included toolbar binding, a
 * swipe-refresh container and a recycler view. It binds no variables of its own. Rebinding only
 * clears its dirty flags and runs the included toolbar binding. Pending work is tracked by those
 * flags together with the toolbar binding's own state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eu.galsano.stakali.R;

public final class MainLayoutBinding extends MainLayoutBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Four binding slots: 0 is the root, 1 the toolbar include declared on the root with the
        // given layout id, 2 the swipe-refresh container and 3 the recycler view. The constructor
        // casts the mapped views by these indexes.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{2131493046});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.error_response_container, 2);
        viewsWithIds.put(R.id.recyclerView1, 3);
    }

    public MainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private MainLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ActivityMainIncludeBinding) bindings[1], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        // This value is overwritten by invalidateAll at the end of the constructor, which also
        // requests the first rebind.
        this.dirtyFlags = -1L;
        ViewDataBinding included = this.toolbarLayout;
        if (included != null) {
            setContainedBinding(included);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are reset under the same lock that executeBindings and hasPendingBindings use, before the include is
            // invalidated.
            this.dirtyFlags = 2L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports every variable id as accepted.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
