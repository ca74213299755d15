/*
 * Builds the binding for the link row: create maps the inflated view tree into slots by id, hands
 * the needed views to the base class, tags the root with the binding and schedules a first rebind.
 * The layout has no variables or observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear dirtyFlags, and the binding itself writes nothing to
 * any view. Callers should use create, since the constructor alone neither maps views nor tags the
 * root.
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

public final class ItemLinkTitleBinding extends ItemLinkTitleBindingBase {
    /**
     * Layout id to slot index in the array mapBindings fills; for example R.id.button_menu lands
     * in slot 15, which create passes as the first view argument and the base stores as
     * menuButton.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending; the overridden methods read and write it under the
     * binding's lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_icon, 1);
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.text_view_title, 8);
        sViewsWithIds.put(R.id.date_text, 9);
        sViewsWithIds.put(R.id.status_separator, 10);
        sViewsWithIds.put(R.id.text_view_status, 11);
        sViewsWithIds.put(R.id.tags_text, 12);
        sViewsWithIds.put(R.id.image_favicon, 7);
        sViewsWithIds.put(R.id.button_reader, 13);
        sViewsWithIds.put(R.id.button_share, 14);
        sViewsWithIds.put(R.id.button_menu, 15);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    public static ItemLinkTitleBinding create(DataBindingComponent bindingComponent, View view) {
        // 16 slots, so indices 0 to 15. The rootLayout FrameLayout is again at
        // index 0.
        Object[] bindings = mapBindings(bindingComponent, view, 16, null, ItemLinkTitleBinding.sViewsWithIds);
        ImageView imageView15 = (ImageView) bindings[15];
        ImageView imageView14 = (ImageView) bindings[14];
        ImageView imageView13 = (ImageView) bindings[13];
        ImageView imageView1 = (ImageView) bindings[1];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
        TextView textView8 = (TextView) bindings[8];
        ImageView imageView7 = (ImageView) bindings[7];
        FrameLayout rootLayout = (FrameLayout) bindings[0];
        ProgressBar progressBar6 = (ProgressBar) bindings[6];
        CardView cardView3 = (CardView) bindings[3];
        TextView textView9 = (TextView) bindings[9];
        TextView textView10 = (TextView) bindings[10];
        TextView textView12 = (TextView) bindings[12];
        TextView textView11 = (TextView) bindings[11];
        View view4 = (View) bindings[4];
        // Argument order follows the base constructor's parameters, not slot order; same-typed
        // views such as the four ImageViews would be swapped silently if reordered.
        ItemLinkTitleBinding binding = new ItemLinkTitleBinding(bindingComponent, view,
                imageView15, imageView14, imageView13, imageView1, constraintLayout5, frameLayout2, textView8, imageView7,
                rootLayout, progressBar6, textView9, textView10, textView12, textView11);
        binding.dirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        // Stores the binding on the root under a keyed tag so it can be found again from the view.
        view.setTag(2131296491, binding);
        // Sets dirtyFlags to 1 and requests a rebind, so executeBindings runs once and clears it
        // back to 0.
        binding.invalidateAll();
        return binding;
    }

    public ItemLinkTitleBinding(DataBindingComponent bindingComponent, View view, ImageView imageView15, ImageView imageView14, ImageView imageView13, ImageView imageView1, ConstraintLayout constraintLayout5, FrameLayout frameLayout2, TextView textView8, ImageView imageView7, FrameLayout rootLayout, ProgressBar progressBar6, TextView textView9, TextView textView10, TextView textView12, TextView textView11) {
        super(bindingComponent, view, imageView15, imageView14, imageView13, imageView1, constraintLayout5, frameLayout2, textView8, imageView7, rootLayout, progressBar6, textView9, textView10, textView12, textView11);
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
