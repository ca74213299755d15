/*
 * Binds the pager layout for the base class, which keeps the ViewPager as pager. create clears the
 * pager's tag and stores the binding on the root view under the key 2131296491 rather than through
 * setRootTag. It then marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings share dirtyFlags under the binding's lock.
 */
package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

public final class FragmentViewpagerDetailBinding extends FragmentViewpagerDetailBindingBase {
    /**
     * Pending-rebind bits: -1 during create, 1 after invalidateAll and 0 after executeBindings.
     */
    public long dirtyFlags;

    public static FragmentViewpagerDetailBinding create(DataBindingComponent bindingComponent, View view) {
        // Same single-slot pattern as activity_addlink. The ViewPager at index 0
        // is the only view read.
        ViewPager viewPager = (ViewPager) mapBindings(bindingComponent, view, 1, null, null)[0];
        FragmentViewpagerDetailBinding binding = new FragmentViewpagerDetailBinding(bindingComponent, view, viewPager);
        binding.dirtyFlags = -1L;
        binding.pager.setTag(null);
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public FragmentViewpagerDetailBinding(DataBindingComponent bindingComponent, View view, ViewPager viewPager) {
        super(bindingComponent, view, viewPager);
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
