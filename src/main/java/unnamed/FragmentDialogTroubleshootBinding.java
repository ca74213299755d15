/*
 * Builds the data binding for the troubleshoot dialog layout, whose only kept reference is the
 * included toolbar binding. create maps three slots, links the toolbar binding as a child, tags
 * the root with this binding and marks both bindings dirty. The other methods pass invalidation,
 * pending checks and execution on to the toolbar binding. This binding itself holds no variables
 * and writes no views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import eu.galsano.stakali.R;

public final class FragmentDialogTroubleshootBinding extends FragmentDialogTroubleshootBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags;

    static {
        // The include entry for slot 0 names one toolbar_dialog layout, whose binding is placed in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
    }

    public static FragmentDialogTroubleshootBinding create(DataBindingComponent bindingComponent, View view) {
        // 3 slots, laid out the same way as fragment_dialog_jsonfiles. The
        // constructor takes only the included binding after the view.
        Object[] bindings = mapBindings(bindingComponent, view, 3, FragmentDialogTroubleshootBinding.sIncludes, null);
        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
        FragmentDialogTroubleshootBinding binding = new FragmentDialogTroubleshootBinding(bindingComponent, view, dialogInclude);
        // invalidateAll overwrites this with 2 before create returns.
        binding.dirtyFlags = -1L;
        ViewDataBinding included = binding.toolbarLayout;
        if (included != null) {
            binding.setContainedBinding(included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        // Sets the dirty flag and schedules the first execution through the library.
        binding.invalidateAll();
        return binding;
    }

    public FragmentDialogTroubleshootBinding(DataBindingComponent bindingComponent, View view, DialogIncludeBinding dialogInclude) {
        super(bindingComponent, view, dialogInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value, such as the 2 set by invalidateAll, means this binding still has to
            // run.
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
        // Runs the toolbar binding's pending work as part of this binding's pass.
        executeBindingsOn(this.toolbarLayout);
    }
}
