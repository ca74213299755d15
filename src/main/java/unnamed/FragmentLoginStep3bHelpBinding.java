/*
 * Binds the help login step, whose root is a LinearLayout. create maps three slots, keeps only the
 * RecyclerView for the base class, clears the root's tag and registers the binding with
 * setRootTag. The dirty flag goes to 1 on invalidateAll and back to 0 in executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import eu.galsano.stakali.R;

public final class FragmentLoginStep3bHelpBinding extends FragmentLoginStep3bHelpBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only recycler_view is looked up by id, at slot 2. mapBindings fills slots 0 and 1
        // without an entry in this map.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public static FragmentLoginStep3bHelpBinding create(DataBindingComponent bindingComponent, View view) {
        Object[] bindings = mapBindings(bindingComponent, view, 3, null, FragmentLoginStep3bHelpBinding.sViewsWithIds);
        ImageView imageView1 = (ImageView) bindings[1];
        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
        FragmentLoginStep3bHelpBinding binding = new FragmentLoginStep3bHelpBinding(bindingComponent, view, recyclerView2);
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentLoginStep3bHelpBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView2) {
        super(bindingComponent, view, recyclerView2);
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
