/*
 * Binding for the JSON files dialog layout. create() maps the view tree once, builds the binding
 * around the toolbar include and the RecyclerView, registers the include, tags the root and
 * schedules a first bind. After that, each invalidate, pending check and bind pass defers to the
 * include, since the layout has no variables of its own.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import eu.galsano.stakali.R;

public final class FragmentDialogJsonfilesBinding extends FragmentDialogJsonfilesBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // The 3 here must equal the slot count that create() passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public static FragmentDialogJsonfilesBinding create(DataBindingComponent bindingComponent, View view) {
        // 3 slots: the root LinearLayout at 0, the included binding at 1 and the
        // RecyclerView at 2.
        Object[] bindings = mapBindings(bindingComponent, view, 3, FragmentDialogJsonfilesBinding.sIncludes, FragmentDialogJsonfilesBinding.sViewsWithIds);
        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
        FragmentDialogJsonfilesBinding binding = new FragmentDialogJsonfilesBinding(bindingComponent, view, dialogInclude, recyclerView2);
        // Every flag bit stays set until invalidateAll below replaces the value with 2.
        binding.dirtyFlags = -1L;
        ViewDataBinding included = binding.appBar;
        // Registration is skipped only when slot 1 came back null.
        if (included != null) {
            binding.setContainedBinding(included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // This group of cases passes the root to setRootTag() instead of calling setTag
        // with the fixed key. setRootTag() always comes after the tag on index 0 is cleared
        // and before invalidateAll(). Cases that use one style never also use the other.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentDialogJsonfilesBinding(DataBindingComponent bindingComponent, View view, DialogIncludeBinding dialogInclude, RecyclerView recyclerView2) {
        super(bindingComponent, view, dialogInclude, recyclerView2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // requestRebind schedules executeBindings, which clears the flag and runs the include's
        // bindings.
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The binding is still pending if only the toolbar has unbound changes.
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock before the child pass, so an invalidate during
            // the pass sets it again.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.appBar);
    }
}
