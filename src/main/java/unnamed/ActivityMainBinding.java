package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import eu.galsano.stakali.R;

public final class ActivityMainBinding extends ActivityMainBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.navigation_view, 5);
    }

    public static ActivityMainBinding create(DataBindingComponent bindingComponent, View view) {
        // The slot count passed to mapBindings matches the indices read below: 6 here,
        // so indices 0 through 5. Index 2 holds the included binding, not a view.
        // When the layout gains or loses a view, the count and the casts must
        // change together.
        Object[] bindings = mapBindings(bindingComponent, view, 6, ActivityMainBinding.sIncludes, ActivityMainBinding.sViewsWithIds);
        ActivityMainIncludeBinding mainInclude = (ActivityMainIncludeBinding) bindings[2];
        FrameLayout frameLayout3 = (FrameLayout) bindings[3];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[1];
        DrawerLayout drawerLayout = (DrawerLayout) bindings[0];
        FloatingActionButton fab = (FloatingActionButton) bindings[4];
        NavigationView navigationView = (NavigationView) bindings[5];
        ActivityMainBinding binding = new ActivityMainBinding(bindingComponent, view, mainInclude, coordinatorLayout, drawerLayout, fab, navigationView);
        // -1L has all 64 bits set, so every flag in dirtyFlags is on before invalidateAll() is
        // called. Every case that builds its binding in this method makes this
        // assignment in the same position: right after the constructor, before any
        // tags are cleared and before invalidateAll().
        binding.dirtyFlags = -1L;
        // The include slot can be null, so the link back to this binding is only
        // set when an included binding exists. The link is made before invalidateAll() runs,
        // in this case and in every other case that has an include.
        ViewDataBinding included = binding.include;
        if (included != null) {
            binding.setContainedBinding(included);
        }
        // Only the two views kept as fields have their tags cleared. The other
        // views read from the array above keep their tags.
        binding.coordinatorLayout.setTag(null);
        binding.drawerLayout.setTag(null);
        // The binding is stored on the root under a fixed integer key. Every case
        // that attaches its binding through setTag uses this same key, so the key
        // must stay identical in all of them.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View view, ActivityMainIncludeBinding mainInclude, CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout, FloatingActionButton fab, NavigationView navigationView) {
        super(bindingComponent, view, mainInclude, coordinatorLayout, drawerLayout, fab, navigationView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.include.hasPendingBindings()) {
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
        executeBindingsOn(this.include);
    }
}
