/*
 * Builds the portrait binding for the link detail screen, which has no variables and no included
 * layouts. create maps the view tree into 24 slots using the id table and casts the slots to their
 * widget types. It then passes nineteen of them to the shared LinkDetailBinding constructor, tags
 * the root and marks the binding dirty. The flag methods track one dirty value, and
 * executeBindings only clears it, so the views keep whatever other code sets on them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

/**
 * Shares its base type with the landscape binding, so code holding a LinkDetailBinding works with
 * either orientation.
 */
public final class FragmentLinkDetailBinding extends LinkDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Slots 0, 6, 12, 14 and 16 have no entry in this table; the other nineteen ids map to the
        // slots that create reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_layout, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.header_image_layout, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.title_view, 7);
        sViewsWithIds.put(R.id.url_view, 8);
        sViewsWithIds.put(R.id.domain_view, 9);
        sViewsWithIds.put(R.id.date_view, 10);
        sViewsWithIds.put(R.id.reading_time_view, 11);
        sViewsWithIds.put(R.id.favicon_view, 13);
        // Description, tags and status sit at slots 15, 17 and 18 here; the landscape table puts
        // them at 14, 16 and 17.
        sViewsWithIds.put(R.id.description_view, 15);
        sViewsWithIds.put(R.id.tags_view, 17);
        sViewsWithIds.put(R.id.status_view, 18);
        sViewsWithIds.put(R.id.privacy_view, 19);
        sViewsWithIds.put(R.id.private_icon, 20);
        sViewsWithIds.put(R.id.public_icon, 21);
        sViewsWithIds.put(R.id.relative_date_view, 22);
        sViewsWithIds.put(R.id.loading_view, 23);
    }

    public static FragmentLinkDetailBinding create(DataBindingComponent bindingComponent, View view) {
        // The 24 slots cover indices 0 to 23, and the highest mapped id, loading_view, takes slot
        // 23.
        Object[] bindings = mapBindings(bindingComponent, view, 24, null, FragmentLinkDetailBinding.sViewsWithIds);
        ConstraintLayout constraintLayout16 = (ConstraintLayout) bindings[16];
        ScrollView scrollView14 = (ScrollView) bindings[14];
        TextView textView10 = (TextView) bindings[10];
        TextView textView8 = (TextView) bindings[8];
        TextView textView15 = (TextView) bindings[15];
        LinearLayout linearLayout12 = (LinearLayout) bindings[12];
        FrameLayout frameLayout4 = (FrameLayout) bindings[4];
        TextView textView7 = (TextView) bindings[7];
        ImageView imageView5 = (ImageView) bindings[5];
        ImageView imageView13 = (ImageView) bindings[13];
        ImageView imageView20 = (ImageView) bindings[20];
        TextView textView19 = (TextView) bindings[19];
        ProgressBar progressBar23 = (ProgressBar) bindings[23];
        ImageView imageView21 = (ImageView) bindings[21];
        ImageView imageView6 = (ImageView) bindings[6];
        TextView textView22 = (TextView) bindings[22];
        TextView textView17 = (TextView) bindings[17];
        TextView textView11 = (TextView) bindings[11];
        TextView textView9 = (TextView) bindings[9];
        TextView textView18 = (TextView) bindings[18];
        WebView webView2 = (WebView) bindings[2];
        RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
        ProgressBar progressBar3 = (ProgressBar) bindings[3];
        // Views are passed in base-class order. The third view is the description text from slot
        // 15, while the landscape binding passes slot 14 in that position.
        FragmentLinkDetailBinding binding = new FragmentLinkDetailBinding(bindingComponent, view,
                textView10, textView8, textView15, frameLayout4, textView7, imageView5, imageView13, imageView20, textView19,
                progressBar23, imageView21, textView22, textView17, textView11, textView9, textView18, webView2,
                relativeLayout1, progressBar3);
        // invalidateAll below replaces this with 1.
        binding.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentLinkDetailBinding(DataBindingComponent bindingComponent, View view, TextView textView10, TextView textView8, TextView textView15, FrameLayout frameLayout4, TextView textView7, ImageView imageView5, ImageView imageView13, ImageView imageView20, TextView textView19, ProgressBar progressBar23, ImageView imageView21, TextView textView22, TextView textView17, TextView textView11, TextView textView9, TextView textView18, WebView webView2, RelativeLayout relativeLayout1, ProgressBar progressBar3) {
        super(bindingComponent, view, textView10, textView8, textView15, frameLayout4, textView7, imageView5, imageView13, imageView20, textView19, progressBar23, imageView21, textView22, textView17, textView11, textView9, textView18, webView2, relativeLayout1, progressBar3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 marks a pending pass; unlike the dialog bindings, there is no child
            // binding to invalidate.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included binding, pending state is simply whether the flag word is nonzero.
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
