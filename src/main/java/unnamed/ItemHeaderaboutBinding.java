/*
 * Data binding for the about header: create lets mapBindings collect the inflated tree into ten
 * slots, using sViewsWithIds to place views by id, casts slots 1 to 9 to their widget types and
 * passes them to the base class, whose fields are how other code reaches the views. The dirtyFlags
 * field only records whether a rebind is due: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it without writing to any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class ItemHeaderaboutBinding extends ItemHeaderaboutBindingBase {
    /**
     * Keyed by view id, valued by slot index; for example R.id.logo goes to slot 1, so bindings[1]
     * is cast to ImageView. Slot 0, the root, has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.link, 3);
        sViewsWithIds.put(R.id.button_row, 4);
        sViewsWithIds.put(R.id.first_button, 5);
        sViewsWithIds.put(R.id.second_button, 6);
        sViewsWithIds.put(R.id.third_button, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.footer, 9);
    }

    public static ItemHeaderaboutBinding create(DataBindingComponent bindingComponent, View view) {
        // 10 slots. Index 8 is read as a plain View, so any view type fits that
        // position in the layout.
        Object[] bindings = mapBindings(bindingComponent, view, 10, null, ItemHeaderaboutBinding.sViewsWithIds);
        TextView textView9 = (TextView) bindings[9];
        View view8 = (View) bindings[8];
        ImageView imageView1 = (ImageView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        Button button5 = (Button) bindings[5];
        Button button6 = (Button) bindings[6];
        Button button7 = (Button) bindings[7];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        ItemHeaderaboutBinding binding = new ItemHeaderaboutBinding(bindingComponent, view,
                textView9, view8, imageView1, textView2, button5, button6, button7, linearLayout4, textView3);
        // -1 sets every bit; invalidateAll below then replaces it with 1 and schedules the rebind.
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root once its old tag has been cleared above.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public ItemHeaderaboutBinding(DataBindingComponent bindingComponent, View view, TextView textView9, View view8, ImageView imageView1, TextView textView2, Button button5, Button button6, Button button7, LinearLayout linearLayout4, TextView textView3) {
        super(bindingComponent, view, textView9, view8, imageView1, textView2, button5, button6, button7, linearLayout4, textView3);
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
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here.
            this.dirtyFlags = 0L;
        }
    }
}
