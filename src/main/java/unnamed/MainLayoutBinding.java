package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MainLayoutBinding extends MainLayoutBindingBase {

    public static final qa1.c includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        qa1.c layouts = new qa1.c(4);
        includes = layouts;
        // Root slot 0 hosts one include, "toolbar", which is bound into slot 1.
        layouts.a(0, new String[]{"toolbar"}, new int[]{1}, new int[]{2131493046});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 2 and 3 must match the casts in the private constructor: bindings[2] becomes the
        // SwipeRefreshLayout and bindings[3] the RecyclerView.
        sparseIntArray.put(R.id.error_response_container, 2);
        sparseIntArray.put(R.id.recyclerView1, 3);
    }

    public MainLayoutBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, qa1.J(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private MainLayoutBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ActivityMainIncludeBinding) bindings[1], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        // All bits are set, so everything counts as dirty until the first execution.
        this.dirtyFlags = -1L;
        qa1 included = this.includeBinding;
        if (included != null) {
            included.M = this;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        L(root);
        H();
    }

    @Override
    public final void C() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.includeBinding.D();
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            // Reports pending changes if either this binding or the included binding has them.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeBinding.F()) {
            return true;
        }
        return false;
    }

    @Override
    public final void H() {
        synchronized (this) {
            // The flags are reset under the same lock that C and F use, before the include is
            // invalidated.
            this.dirtyFlags = 2L;
        }
        this.includeBinding.H();
        K();
    }
}
