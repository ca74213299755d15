/*
 * Builds the binding for the add-tag card: create maps the inflated tree into three slots, passes
 * the root CardView and two TextViews to the parent binding, tags the root and schedules a first
 * rebind. As in the other item bindings, there are no variables or observed fields, so a rebind
 * only clears dirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class ItemTagAddBinding extends ItemDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
    }

    public static ItemTagAddBinding create(DataBindingComponent bindingComponent, View view) {
        // 3 slots, laid out like item_tag but without the ImageView at index 3.
        Object[] bindings = mapBindings(bindingComponent, view, 3, null, ItemTagAddBinding.sViewsWithIds);
        CardView cardView = (CardView) bindings[0];
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        // Slot 2 (title_view) is passed before slot 1 (subtitle_view); the parent constructor's
        // parameter order decides which field each one becomes.
        ItemTagAddBinding binding = new ItemTagAddBinding(bindingComponent, view, cardView, textView2, textView1);
        binding.dirtyFlags = -1L;
        binding.cardView.setTag(null);
        // Keyed tag on the root so the binding can be retrieved from its view.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ItemTagAddBinding(DataBindingComponent bindingComponent, View view, CardView cardView, TextView textView2, TextView textView1) {
        super(bindingComponent, view, cardView, textView2, textView1);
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
