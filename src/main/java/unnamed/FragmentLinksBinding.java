/*
 * Builds the binding for the links list screen: a SwipeRefreshLayout root holding a RecyclerView
 * and a DragScrollBar. create maps three slots, passes them to the base constructor and clears the
 * root's tag. It then stores the binding on the root view under a fixed integer key and marks it
 * dirty. The binding has no variables or observed fields, and executeBindings only clears the
 * dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.turingtechnologies.materialscrollbar.DragScrollBar;
import eu.galsano.stakali.R;

public final class FragmentLinksBinding extends FragmentLinksBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1 and the scroll bar slot 2; slot 0 is the root itself.
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.drag_scroll_bar, 2);
    }

    public static FragmentLinksBinding create(DataBindingComponent bindingComponent, View view) {
        // 3 slots. The SwipeRefreshLayout at index 0 is also the field whose tag
        // is cleared below.
        Object[] bindings = mapBindings(bindingComponent, view, 3, null, FragmentLinksBinding.sViewsWithIds);
        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
        DragScrollBar dragScrollBar2 = (DragScrollBar) bindings[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        FragmentLinksBinding binding = new FragmentLinksBinding(bindingComponent, view, recyclerView1, dragScrollBar2, swipeRefreshLayout);
        binding.dirtyFlags = -1L;
        binding.swipeRefresh.setTag(null);
        // Attaches the binding to the root through the keyed tag shown, rather than through
        // setRootTag as the other bindings here do.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public FragmentLinksBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView1, DragScrollBar dragScrollBar2, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, recyclerView1, dragScrollBar2, swipeRefreshLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 marks a pending pass; requestRebind then schedules executeBindings.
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
        // Clears the flag only; no view is updated.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
