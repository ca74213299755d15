package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Its only dirty state is the flag set by H.
 */
public final class AppBarBinding extends ActivityMainIncludeBinding {

    public static final SparseIntArray viewIdIndex;

    /**
     * 0 means nothing to rebind; H sets it to 1 and C clears it.
     */
    public long dirtyFlags;

    @Override
    public final void C() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean F() {
        synchronized(this) {
            // Read under the same lock as C and H, so a concurrent reset is seen whole.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void H() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the lock so K does not run while holding this monitor.
        K();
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
