/*
 * Data binding for a layout made of an app bar holding a toolbar, with nothing to bind. create
 * maps the inflated views into a two-slot array, builds the binding, stores it on the root view
 * and marks it dirty. executeBindings only clears that mark, so hasPendingBindings is true from
 * create until the first rebind runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.AppBarLayout;
import eu.galsano.stakali.R;

public final class ToolbarDialogBinding extends DialogIncludeBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id and goes to slot 1 of the mapped array; slot 0 holds the app
        // bar.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public static ToolbarDialogBinding create(DataBindingComponent bindingComponent, View view) {
        Object[] bindings = mapBindings(bindingComponent, view, 2, null, ToolbarDialogBinding.sViewsWithIds);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
        Toolbar toolbar = (Toolbar) bindings[1];
        ToolbarDialogBinding binding = new ToolbarDialogBinding(bindingComponent, view, appBarLayout, toolbar);
        binding.dirtyFlags = -1L;
        // Clears the app bar's tag once mapping is done, so the tag is no longer set on the view.
        binding.appBarLayout.setTag(null);
        // Stores the binding on the root under this tag key so it can be looked up from the view
        // later.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ToolbarDialogBinding(DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout, Toolbar toolbar) {
        super(bindingComponent, view, appBarLayout, toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough because nothing else is bound; requestRebind then
            // schedules executeBindings.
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
        // Reports every variable id as handled without storing anything.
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
