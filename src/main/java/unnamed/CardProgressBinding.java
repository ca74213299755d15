/*
 * Data-binding class for a card layout with a root FrameLayout and six child views: a card, two
 * text views, a relative layout, an image and a progress bar. create maps the inflated views by id
 * through sViewIds into a seven-slot array and passes them to the base class. It then clears the
 * root's tag, tags the root and marks everything dirty to request a first rebind. No variables are
 * bound, so a binding pass only resets the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public final class CardProgressBinding extends CardProgressBindingBase {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root view.
     */
    public static final SparseIntArray sViewIds;
    /**
     * Nonzero means a rebind is pending; guarded by this object's monitor.
     */
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296578, 1);
        sViewIds.put(2131296596, 2);
        sViewIds.put(2131296597, 3);
        sViewIds.put(2131296548, 4);
        sViewIds.put(2131296762, 5);
        sViewIds.put(2131296621, 6);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // With nothing bound, executing a pass is only a matter of clearing the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings clears
            // it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted without storing it.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static CardProgressBinding create(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root at index 0 plus the six ids mapped in sViewIds.
        Object[] bindings = mapBindings(bindingComponent, view, 7, null, sViewIds);
        RelativeLayout relativeLayout4 = (RelativeLayout) bindings[4];
        CardView cardView1 = (CardView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        ProgressBar progressBar6 = (ProgressBar) bindings[6];
        AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
        CardProgressBinding binding = new CardProgressBinding(bindingComponent, view,
                relativeLayout4, cardView1, textView2, textView3, progressBar6, imageView5);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        // Overwrites the -1 flags with 1 and schedules the first binding pass.
        binding.invalidateAll();
        return binding;
    }

    public CardProgressBinding(Object obj, View view, RelativeLayout relativeLayout, CardView cardView, TextView textView, TextView textView2, ProgressBar progressBar, AppCompatImageView appCompatImageView) {
        super(obj, view, relativeLayout, cardView, textView, textView2, progressBar, appCompatImageView);
    }
}
