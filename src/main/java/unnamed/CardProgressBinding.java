package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

public final class CardProgressBinding extends CardProgressBindingBase {
    /**
     * Filled once when the class loads and shared by all instances.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(2131296578, 1);
        sViewIds.put(2131296596, 2);
        sViewIds.put(2131296597, 3);
        sViewIds.put(2131296548, 4);
        sViewIds.put(2131296762, 5);
        sViewIds.put(2131296621, 6);
    }

    /**
     * Every access to mDirtyFlags locks on this, so flag reads and writes from different threads
     * do not race.
     */
    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as a pending binding.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The rebind is requested after the lock is released, so the lock is never held across
            // requestRebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public CardProgressBinding(Object obj, View view, RelativeLayout relativeLayout, CardView cardView, TextView textView, TextView textView2, ProgressBar progressBar, AppCompatImageView appCompatImageView) {
        super(obj, view, relativeLayout, cardView, textView, textView2, progressBar, appCompatImageView);
    }
}
