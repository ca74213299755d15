/*
 * Data binding for the link list footer: create maps three slots, passes the CardView found by id
 * at slot 1 to the base class, clears the root FrameLayout's tag and registers the binding with
 * setRootTag. dirtyFlags only shows whether a rebind is pending; executeBindings resets it and
 * writes no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class ItemLinkFooterBinding extends ItemLinkFooterBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The card is the only view placed by id, at slot 1.
        sViewsWithIds.put(R.id.card_view, 1);
    }

    public static ItemLinkFooterBinding create(DataBindingComponent bindingComponent, View view) {
        // 3 slots. The FrameLayout at index 0 has its tag cleared and the CardView
        // at 1 goes to the constructor.
        Object[] bindings = mapBindings(bindingComponent, view, 3, null, ItemLinkFooterBinding.sViewsWithIds);
        CardView cardView1 = (CardView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        ItemLinkFooterBinding binding = new ItemLinkFooterBinding(bindingComponent, view, cardView1);
        // Starts with every bit set; invalidateAll narrows it to 1 and requests the rebind.
        binding.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public ItemLinkFooterBinding(DataBindingComponent bindingComponent, View view, CardView cardView1) {
        super(bindingComponent, view, cardView1);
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
        // Returns true for any id; no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings reports false until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }
}
