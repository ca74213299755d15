/*
 * Binds the preference screen: a CoordinatorLayout root holding the toolbar_pref include and a
 * FrameLayout. create maps three slots, builds the binding with the include and the root, links
 * the include as a contained binding, clears the root's tag, stores the binding on the view and
 * invalidates. Invalidation, pending checks and binding execution each cover both this binding and
 * the included toolbar binding, so a rebind of the screen also rebinds its toolbar.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.R;

public final class ActivityPrefWithActionbarBinding extends ActivityPrefWithActionbarBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside slot 0 (the root) and is placed in slot 1. The array therefore
        // needs 3 slots, with the FrameLayout in slot 2.
        sIncludes.setIncludes(0, new String[]{"toolbar_pref"}, new int[]{1}, new int[]{R.layout.toolbar_pref});
    }

    public static ActivityPrefWithActionbarBinding create(DataBindingComponent bindingComponent, View view) {
        // No id table is passed, so the slots are filled only from the view tree and the include
        // table above.
        Object[] bindings = mapBindings(bindingComponent, view, 3, ActivityPrefWithActionbarBinding.sIncludes, null);
        ActivityPrefActionbarIncludeBinding prefInclude = (ActivityPrefActionbarIncludeBinding) bindings[1];
        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        ActivityPrefWithActionbarBinding binding = new ActivityPrefWithActionbarBinding(bindingComponent, view, prefInclude, coordinatorLayout);
        // All bits are set, so the binding counts as pending until executeBindings clears it.
        binding.dirtyFlags = -1L;
        ViewDataBinding included = binding.toolbarLayout;
        // Links the include before invalidateAll, so the rebind requested there already treats the
        // toolbar binding as part of this one.
        if (included != null) {
            binding.setContainedBinding(included);
        }
        binding.coordinatorLayout.setTag(null);
        // Uses the same integer key as the other bindings that attach themselves through setTag.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ActivityPrefWithActionbarBinding(DataBindingComponent bindingComponent, View view, ActivityPrefActionbarIncludeBinding prefInclude, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, view, prefInclude, coordinatorLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidates the included binding too, so both are pending after this call.
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if either this binding or the included toolbar binding has bindings left to run.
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
        // The included binding runs after this one's flags are cleared.
        executeBindingsOn(this.toolbarLayout);
    }
}
