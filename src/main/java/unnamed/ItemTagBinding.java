/*
 * Builds the binding for the tag row: create maps the inflated tree into four slots by id, hands
 * the drag handle, root card and two texts to the base, tags the root with the binding and
 * schedules a first rebind. There are no variables or observed fields, so invalidateAll sets
 * dirtyFlags to 1 and executeBindings only resets it to 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class ItemTagBinding extends ItemTagBindingBase {
    /**
     * For example R.id.drag_handle_view goes to slot 3, which create casts to ImageView and the
     * base stores as dragHandleView.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_title_view, 1);
        sViewsWithIds.put(R.id.note_count_view, 2);
        sViewsWithIds.put(R.id.drag_handle_view, 3);
    }

    public static ItemTagBinding create(DataBindingComponent bindingComponent, View view) {
        // 4 slots. The CardView at index 0 is both the root field and the view
        // whose tag is cleared.
        Object[] bindings = mapBindings(bindingComponent, view, 4, null, ItemTagBinding.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        CardView cardView = (CardView) bindings[0];
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        // Order matches the base constructor: slot 3, slot 0, slot 2, slot 1.
        ItemTagBinding binding = new ItemTagBinding(bindingComponent, view, imageView3, cardView, textView2, textView1);
        binding.dirtyFlags = -1L;
        binding.cardView.setTag(null);
        // Keyed tag on the root so the binding can be retrieved from its view.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ItemTagBinding(DataBindingComponent bindingComponent, View view, ImageView imageView3, CardView cardView, TextView textView2, TextView textView1) {
        super(bindingComponent, view, imageView3, cardView, textView2, textView1);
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
