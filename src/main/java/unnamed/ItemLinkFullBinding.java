/*
 * Data binding for the full link row: create collects the inflated tree into 24 slots, casts each
 * to its widget type and passes twenty views, rootLayout among them, positionally to
 * ItemLinkFullBindingBase, whose fields are how other code reaches the views. The binding is
 * attached to the root under a keyed tag. The dirty flag only tracks whether a rebind is due:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it; no view is
 * updated by this class.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class ItemLinkFullBinding extends ItemLinkFullBindingBase {
    /**
     * Maps view id to slot. Example: R.id.button_menu is put at 23, so bindings[23] is cast to
     * ImageView and becomes menuButton, the first constructor argument after the view. Indices 0,
     * 3, 4, 8 and 13 have no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_icon, 1);
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.text_view_title, 9);
        sViewsWithIds.put(R.id.url_text, 10);
        sViewsWithIds.put(R.id.domain_text, 11);
        sViewsWithIds.put(R.id.description_text, 12);
        sViewsWithIds.put(R.id.relative_date_text, 14);
        sViewsWithIds.put(R.id.date_text, 15);
        sViewsWithIds.put(R.id.status_separator, 16);
        sViewsWithIds.put(R.id.text_view_status, 17);
        sViewsWithIds.put(R.id.reading_time_text, 18);
        sViewsWithIds.put(R.id.tags_text, 20);
        // SparseIntArray orders entries by key, so these two entries added after the text views
        // behave the same as if they were listed in slot order.
        sViewsWithIds.put(R.id.image_thumbnail, 6);
        sViewsWithIds.put(R.id.image_favicon, 19);
        sViewsWithIds.put(R.id.button_reader, 21);
        sViewsWithIds.put(R.id.button_share, 22);
        sViewsWithIds.put(R.id.button_menu, 23);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    public static ItemLinkFullBinding create(DataBindingComponent bindingComponent, View view) {
        // 24 slots, so indices 0 to 23. The FrameLayout at index 0 is passed as
        // rootLayout, and that field is the one whose tag is cleared.
        Object[] bindings = mapBindings(bindingComponent, view, 24, null, ItemLinkFullBinding.sViewsWithIds);
        ImageView imageView23 = (ImageView) bindings[23];
        ImageView imageView22 = (ImageView) bindings[22];
        ImageView imageView21 = (ImageView) bindings[21];
        ImageView imageView1 = (ImageView) bindings[1];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
        TextView textView12 = (TextView) bindings[12];
        TextView textView14 = (TextView) bindings[14];
        TextView textView18 = (TextView) bindings[18];
        TextView textView10 = (TextView) bindings[10];
        ImageView imageView19 = (ImageView) bindings[19];
        ImageView imageView6 = (ImageView) bindings[6];
        FrameLayout rootLayout = (FrameLayout) bindings[0];
        ProgressBar progressBar7 = (ProgressBar) bindings[7];
        CardView cardView3 = (CardView) bindings[3];
        TextView textView13 = (TextView) bindings[13];
        TextView textView15 = (TextView) bindings[15];
        ImageView imageView8 = (ImageView) bindings[8];
        TextView textView16 = (TextView) bindings[16];
        TextView textView20 = (TextView) bindings[20];
        TextView textView11 = (TextView) bindings[11];
        TextView textView17 = (TextView) bindings[17];
        TextView textView9 = (TextView) bindings[9];
        View view4 = (View) bindings[4];
        // The argument order differs from the array order here too:
        // constraintLayout5 and frameLayout2 come before the TextViews, and the
        // ImageViews are passed from 23 downward.
        ItemLinkFullBinding binding = new ItemLinkFullBinding(bindingComponent, view,
                imageView23, imageView22, imageView21, imageView1, constraintLayout5, frameLayout2, textView12, textView14,
                textView18, textView10, imageView19, imageView6, rootLayout, progressBar7, textView15, textView16,
                textView20, textView11, textView17, textView9);
        // -1 sets all 64 flag bits; invalidateAll below replaces this with 1 and schedules the
        // rebind.
        binding.dirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        // Stores the binding on the root under this fixed key, so it can be read back from the
        // view with getTag of the same key.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ItemLinkFullBinding(DataBindingComponent bindingComponent, View view, ImageView imageView23, ImageView imageView22, ImageView imageView21, ImageView imageView1, ConstraintLayout constraintLayout5, FrameLayout frameLayout2, TextView textView12, TextView textView14, TextView textView18, TextView textView10, ImageView imageView19, ImageView imageView6, FrameLayout rootLayout, ProgressBar progressBar7, TextView textView15, TextView textView16, TextView textView20, TextView textView11, TextView textView17, TextView textView9) {
        // Passes the views through unchanged; the base constructor assigns each to its field.
        super(bindingComponent, view, imageView23, imageView22, imageView21, imageView1, constraintLayout5, frameLayout2, textView12, textView14, textView18, textView10, imageView19, imageView6, rootLayout, progressBar7, textView15, textView16, textView20, textView11, textView17, textView9);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is read and written only under this object's lock, here and in
            // hasPendingBindings and executeBindings.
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
        // Returns true for every id and keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the entire rebind; hasPendingBindings then returns false.
            this.dirtyFlags = 0L;
        }
    }
}
