/*
 * Data binding for the link row with a favicon: create collects the tree into 21 slots, casts each
 * to its widget type and passes eighteen views, rootLayout among them, positionally to the
 * ProgressItemBinding constructor. The binding is attached to its root under a keyed tag.
 * dirtyFlags only records whether a rebind is due: invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it, with no view written by this class.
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

public final class ItemLinkThumbnailBinding extends ProgressItemBinding {
    /**
     * Example: R.id.button_menu is put at 20, so bindings[20] is the first ImageView passed to the
     * constructor, while the same id sits at 19 in ItemLinkTextBinding and 23 in
     * ItemLinkFullBinding. Indices 0, 3, 4 and 9 have no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_icon, 1);
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.text_view_title, 7);
        sViewsWithIds.put(R.id.url_text, 8);
        sViewsWithIds.put(R.id.description_text, 10);
        sViewsWithIds.put(R.id.relative_date_text, 11);
        sViewsWithIds.put(R.id.date_text, 12);
        sViewsWithIds.put(R.id.status_separator, 13);
        sViewsWithIds.put(R.id.reading_time_text, 14);
        sViewsWithIds.put(R.id.text_view_status, 16);
        sViewsWithIds.put(R.id.tags_text, 17);
        sViewsWithIds.put(R.id.image_favicon, 15);
        sViewsWithIds.put(R.id.button_reader, 18);
        sViewsWithIds.put(R.id.button_share, 19);
        sViewsWithIds.put(R.id.button_menu, 20);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    public static ItemLinkThumbnailBinding create(DataBindingComponent bindingComponent, View view) {
        // 21 slots, so indices 0 to 20. It has the same shape as item_link_text
        // plus an ImageView at index 15, which shifts the later indices by one.
        Object[] bindings = mapBindings(bindingComponent, view, 21, null, ItemLinkThumbnailBinding.sViewsWithIds);
        ImageView imageView20 = (ImageView) bindings[20];
        ImageView imageView19 = (ImageView) bindings[19];
        ImageView imageView18 = (ImageView) bindings[18];
        ImageView imageView1 = (ImageView) bindings[1];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
        TextView textView8 = (TextView) bindings[8];
        TextView textView10 = (TextView) bindings[10];
        TextView textView14 = (TextView) bindings[14];
        // The favicon, slot 15, is passed between the reading-time text and rootLayout.
        ImageView imageView15 = (ImageView) bindings[15];
        FrameLayout rootLayout = (FrameLayout) bindings[0];
        ProgressBar progressBar6 = (ProgressBar) bindings[6];
        CardView cardView3 = (CardView) bindings[3];
        TextView textView9 = (TextView) bindings[9];
        TextView textView11 = (TextView) bindings[11];
        TextView textView12 = (TextView) bindings[12];
        TextView textView17 = (TextView) bindings[17];
        TextView textView7 = (TextView) bindings[7];
        TextView textView13 = (TextView) bindings[13];
        TextView textView16 = (TextView) bindings[16];
        View view4 = (View) bindings[4];
        // After the date the TextViews go tags (17), title (7), separator (13), status (16), an
        // order unlike ItemLinkTextBinding's, so the argument list cannot be copied from there.
        ItemLinkThumbnailBinding binding = new ItemLinkThumbnailBinding(bindingComponent, view,
                imageView20, imageView19, imageView18, imageView1, constraintLayout5, frameLayout2, textView8, textView10,
                textView14, imageView15, rootLayout, progressBar6, textView11, textView12, textView17, textView7,
                textView13, textView16);
        // All bits set; invalidateAll below lowers it to 1 and schedules the rebind.
        binding.dirtyFlags = -1L;
        // rootLayout is the field the base class holds for slot 0; its tag is cleared before the
        // binding is stored on the view.
        binding.rootLayout.setTag(null);
        // Fixed tag key on the root, read back with getTag of the same key.
        view.setTag(2131296491, binding);
        binding.invalidateAll();
        return binding;
    }

    public ItemLinkThumbnailBinding(DataBindingComponent bindingComponent, View view, ImageView imageView20, ImageView imageView19, ImageView imageView18, ImageView imageView1, ConstraintLayout constraintLayout5, FrameLayout frameLayout2, TextView textView8, TextView textView10, TextView textView14, ImageView imageView15, FrameLayout rootLayout, ProgressBar progressBar6, TextView textView11, TextView textView12, TextView textView17, TextView textView7, TextView textView13, TextView textView16) {
        super(bindingComponent, view, imageView20, imageView19, imageView18, imageView1, constraintLayout5, frameLayout2, textView8, textView10, textView14, imageView15, rootLayout, progressBar6, textView11, textView12, textView17, textView7, textView13, textView16);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that hasPendingBindings and executeBindings also take.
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
        // No field is observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole rebind; no view is updated.
            this.dirtyFlags = 0L;
        }
    }
}
