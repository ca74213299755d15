/*
 * Builds the data binding for the tags dialog layout: an included toolbar, a SwipeRefreshLayout
 * and a RecyclerView. create maps the view tree into four slots, wraps them in the base fields,
 * adopts the toolbar binding as a child and marks both bindings dirty. The flag methods treat this
 * binding and the toolbar binding as one unit. executeBindings writes no view of its own; it
 * clears the flags and runs the toolbar's pending bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import eu.galsano.stakali.R;

public final class FragmentDialogTagsBinding extends FragmentDialogTagsBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Four slots: slot 0 is the root, slot 1 is the toolbar_dialog binding included in it, and
        // slots 2 and 3 are the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public static FragmentDialogTagsBinding create(DataBindingComponent bindingComponent, View view) {
        // 4 slots. The RecyclerView is at index 3 and the SwipeRefreshLayout at
        // index 2, and the constructor takes them in that order.
        Object[] bindings = mapBindings(bindingComponent, view, 4, FragmentDialogTagsBinding.sIncludes, FragmentDialogTagsBinding.sViewsWithIds);
        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) bindings[2];
        FragmentDialogTagsBinding binding = new FragmentDialogTagsBinding(bindingComponent, view, dialogInclude, recyclerView3, swipeRefreshLayout2);
        // Replaced by 2 when invalidateAll runs further down.
        binding.dirtyFlags = -1L;
        // Makes the toolbar binding report its rebind requests to this binding.
        ViewDataBinding included = binding.includeToolbar;
        if (included != null) {
            binding.setContainedBinding(included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be fetched again from its root view.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentDialogTagsBinding(DataBindingComponent bindingComponent, View view, DialogIncludeBinding dialogInclude, RecyclerView recyclerView3, SwipeRefreshLayout swipeRefreshLayout2) {
        super(bindingComponent, view, dialogInclude, recyclerView3, swipeRefreshLayout2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // These methods use the value 2, which is bit 1, as the dirty marker.
            this.dirtyFlags = 2L;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then checks the toolbar binding outside the
        // lock.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the toolbar runs, so an invalidateAll that
        // arrives during this pass sets it again and schedules another pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.includeToolbar);
    }
}
