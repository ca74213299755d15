/*
 * Binds the add-link layout, whose only tracked view is its root LinearLayout. create maps the
 * view tree into one slot, builds the binding, sets every dirty flag, clears the root's tag,
 * stores the binding on the view and calls invalidateAll. invalidateAll sets the flags to 1 and
 * requests a rebind. The layout has no variables or observed fields, so executeBindings only
 * clears the flags, and hasPendingBindings reports true until it has run.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

public final class ActivityAddlinkBinding extends ActivityAddlinkBindingBase {
    public long dirtyFlags;

    public static ActivityAddlinkBinding create(DataBindingComponent bindingComponent, View view) {
        // A layout with a single view asks mapBindings for one slot, passes null for
        // both the include table and the id table, and reads index 0 only.
        LinearLayout rootLayout = (LinearLayout) mapBindings(bindingComponent, view, 1, null, null)[0];
        ActivityAddlinkBinding binding = new ActivityAddlinkBinding(bindingComponent, view, rootLayout);
        // -1L has every bit set, so the binding counts as pending from construction until
        // executeBindings resets the flags to 0.
        binding.dirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        // attach the binding to its root view
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ActivityAddlinkBinding(DataBindingComponent bindingComponent, View view, LinearLayout rootLayout) {
        super(bindingComponent, view, rootLayout);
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
        // Returns true for any id, yet stores nothing, so any variable set here is accepted and
        // has no effect.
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
