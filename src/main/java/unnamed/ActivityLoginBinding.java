/*
 * Binds the login layout: a LinearLayout root, a progress bar, a ViewPager and previous/next
 * buttons. The constructor maps five slots through sViewsWithIds, hands the four views to the
 * base, clears the root's tag, attaches the binding to the root and invalidates. The dirty flags
 * go from all ones to 1 on invalidateAll and to 0 on executeBindings, and nothing else is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import eu.galsano.stakali.R;

public final class ActivityLoginBinding extends ActivityLoginBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold these ids and slot 0 is the root, which is why mapBindings is asked
        // for 5 slots.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.prev_button, 3);
        sViewsWithIds.put(R.id.next_button, 4);
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes next, prev, progress and pager in that order, so the slots are read as 4,
        // 3, 1, 2 rather than in index order.
        super(bindingComponent, root, (Button) bindings[4], (Button) bindings[3], (ProgressBar) bindings[1], (ViewPager) bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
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
            this.mDirtyFlags = 0L;
        }
    }
}
