/*
 * Builds the binding for the item_opensource card: create maps the inflated tree into nine slots
 * by id, passes eight of them plus the root CardView to the base, tags the root with the binding
 * and schedules a first rebind. With no variables or observed fields, the rebind cycle only moves
 * dirtyFlags from 1 to 0, and no view content is set here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class ItemOpensourceBinding extends ItemOpensourceBindingBase {
    /**
     * Layout id to slot index; for example R.id.button_bar goes to slot 6, which create casts to
     * LinearLayout and the base stores as buttonBar.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.body, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.button_bar, 6);
        sViewsWithIds.put(R.id.label, 7);
        sViewsWithIds.put(R.id.detail, 8);
    }

    public static ItemOpensourceBinding create(DataBindingComponent bindingComponent, View view) {
        // 9 slots. Indices 3 and 5 are read as plain View.
        Object[] bindings = mapBindings(bindingComponent, view, 9, null, ItemOpensourceBinding.sViewsWithIds);
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        View view5 = (View) bindings[5];
        TextView textView2 = (TextView) bindings[2];
        TextView textView4 = (TextView) bindings[4];
        View view3 = (View) bindings[3];
        TextView textView8 = (TextView) bindings[8];
        TextView textView1 = (TextView) bindings[1];
        TextView textView7 = (TextView) bindings[7];
        CardView cardView = (CardView) bindings[0];
        // Arguments go in base-constructor order, which here is slots 6, 5, 2, 4, 3, 8, 1, 7 and
        // then the root CardView from slot 0.
        ItemOpensourceBinding binding = new ItemOpensourceBinding(bindingComponent, view,
                linearLayout6, view5, textView2, textView4, view3, textView8, textView1, textView7, cardView);
        binding.dirtyFlags = -1L;
        binding.cardView.setTag(null);
        // Stores the binding on the root under a keyed tag so it can be found again from the view.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ItemOpensourceBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout6, View view5, TextView textView2, TextView textView4, View view3, TextView textView8, TextView textView1, TextView textView7, CardView cardView) {
        super(bindingComponent, view, linearLayout6, view5, textView2, textView4, view3, textView8, textView1, textView7, cardView);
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
