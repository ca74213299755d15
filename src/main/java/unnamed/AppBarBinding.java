package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

import eu.galsano.stakali.R;

/**
 * Its only dirty state is the flag set by invalidateAll.
 */
public final class AppBarBinding extends ActivityMainIncludeBinding {

    public static final SparseIntArray viewIdIndex;

    /**
     * 0 means nothing to rebind; invalidateAll sets it to 1 and executeBindings clears it.
     */
    public long dirtyFlags;

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as executeBindings and invalidateAll, so a concurrent reset is seen whole.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the lock so requestRebind does not run while holding this monitor.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static AppBarBinding create(DataBindingComponent bindingComponent, View view) {
        // toolbar, toolbar_dialog and toolbar_pref all use 2 slots, with the
        // AppBarLayout at 0 and the Toolbar at 1, but each builds its own binding
        // class.
        Object[] bindings = mapBindings(bindingComponent, view, 2, null, viewIdIndex);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
        Toolbar toolbar = (Toolbar) bindings[1];
        AppBarBinding binding = new AppBarBinding(bindingComponent, view, appBarLayout, toolbar);
        binding.dirtyFlags = -1L;
        binding.appBar.setTag(null);
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public AppBarBinding(Object observer, View root, AppBarLayout appBarLayout,
                         Toolbar toolbar) {
        super(observer, root, appBarLayout, toolbar);
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.toolbar, 1);
    }
}
