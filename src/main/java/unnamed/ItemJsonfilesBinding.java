/*
 * Data binding for a card item with a name text and two images: create fills four slots, the
 * CardView root at 0 and the id-mapped views at 1 to 3, and hands them to the TagItemBinding
 * constructor. Instead of setRootTag, the binding is attached with a keyed tag on the root view.
 * dirtyFlags only marks a pending rebind, and executeBindings clears it without updating any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class ItemJsonfilesBinding extends TagItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Example: R.id.name_view maps to 1, so bindings[1] becomes the TextView passed third to
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_view, 1);
        sViewsWithIds.put(R.id.icon_view, 2);
        sViewsWithIds.put(R.id.badge_view, 3);
    }

    public static ItemJsonfilesBinding create(DataBindingComponent bindingComponent, View view) {
        // 4 slots. The CardView at index 0 is passed last and is the view whose
        // tag is cleared.
        Object[] bindings = mapBindings(bindingComponent, view, 4, null, ItemJsonfilesBinding.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        ImageView imageView3 = (ImageView) bindings[3];
        TextView textView1 = (TextView) bindings[1];
        CardView cardView = (CardView) bindings[0];
        ItemJsonfilesBinding binding = new ItemJsonfilesBinding(bindingComponent, view, imageView2, imageView3, textView1, cardView);
        binding.dirtyFlags = -1L;
        binding.cardView.setTag(null);
        // Code that holds only the root view can get the binding back with getTag on this same
        // key.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ItemJsonfilesBinding(DataBindingComponent bindingComponent, View view, ImageView imageView2, ImageView imageView3, TextView textView1, CardView cardView) {
        super(bindingComponent, view, imageView2, imageView3, textView1, cardView);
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
        // Accepts every variable id and stores nothing.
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
