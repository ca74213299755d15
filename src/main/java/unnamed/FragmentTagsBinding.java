/*
 * Binds a layout with a swipe-refresh root and one list, and passes both views to
 * SwipeListBinding. create maps two slots and clears the root's tag. In place of setRootTag, it
 * stores the binding on the root view under the integer key 2131296491, then marks the binding
 * dirty. The flag methods keep one dirty bit under the binding's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import eu.galsano.stakali.R;

public final class FragmentTagsBinding extends SwipeListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id. Slot 0, the root, is filled without an entry here.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public static FragmentTagsBinding create(DataBindingComponent bindingComponent, View view) {
        // 2 slots: the SwipeRefreshLayout at 0 and the RecyclerView at 1.
        Object[] bindings = mapBindings(bindingComponent, view, 2, null, FragmentTagsBinding.sViewsWithIds);
        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // Passes the RecyclerView before the SwipeRefreshLayout; the SwipeListBinding constructor
        // decides what each becomes.
        FragmentTagsBinding binding = new FragmentTagsBinding(bindingComponent, view, recyclerView1, swipeRefreshLayout);
        binding.dirtyFlags = -1L;
        binding.swipeRefreshLayout.setTag(null);
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public FragmentTagsBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView1, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, recyclerView1, swipeRefreshLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
