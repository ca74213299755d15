/*
 * Binding for the deleted-link detail dialog layout. create() maps the view tree into twenty
 * slots, casts the toolbar include and fifteen views out of them, and hands them to the
 * constructor, which passes them on unchanged to the base class fields. It then registers the
 * include, tags the root and asks for a first bind. The layout has no variables, so the dirty flag
 * only marks a pending rebind, and each pass goes straight to the toolbar include.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.R;

public final class FragmentDialogLinkDetailDeletedBinding extends FragmentDialogLinkDetailDeletedBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // 20 must equal the slot count that create() hands to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The toolbar include sits under the root (slot 0) and is bound into slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.url, 7);
        sViewsWithIds.put(R.id.domain, 8);
        // Trace for one view: created_date is slot 9, is cast to textView9, is passed as the first
        // view argument and is stored in createdDate.
        sViewsWithIds.put(R.id.created_date, 9);
        sViewsWithIds.put(R.id.created_relative, 10);
        sViewsWithIds.put(R.id.link_view, 12);
        sViewsWithIds.put(R.id.description, 13);
        sViewsWithIds.put(R.id.reading_time, 14);
        sViewsWithIds.put(R.id.tags, 15);
        sViewsWithIds.put(R.id.sync_status, 16);
        sViewsWithIds.put(R.id.private_icon, 17);
        sViewsWithIds.put(R.id.public_icon, 18);
        sViewsWithIds.put(R.id.privacy_label, 19);
    }

    public static FragmentDialogLinkDetailDeletedBinding create(DataBindingComponent bindingComponent, View view) {
        // 20 slots, so indices 0 to 19. Index 1 is the included binding, and the
        // LinearLayout at index 0 has its tag cleared further down.
        Object[] bindings = mapBindings(bindingComponent, view, 20, FragmentDialogLinkDetailDeletedBinding.sIncludes, FragmentDialogLinkDetailDeletedBinding.sViewsWithIds);
        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
        // Each cast must match the view type at that slot in the layout, or creation throws
        // ClassCastException.
        TextView textView9 = (TextView) bindings[9];
        TextView textView7 = (TextView) bindings[7];
        TextView textView13 = (TextView) bindings[13];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
        TextView textView6 = (TextView) bindings[6];
        ImageView imageView3 = (ImageView) bindings[3];
        // link_view at slot 12 is an ImageView, not a TextView.
        ImageView imageView12 = (ImageView) bindings[12];
        ImageView imageView17 = (ImageView) bindings[17];
        TextView textView16 = (TextView) bindings[16];
        ProgressBar progressBar4 = (ProgressBar) bindings[4];
        ImageView imageView18 = (ImageView) bindings[18];
        ImageView imageView5 = (ImageView) bindings[5];
        TextView textView19 = (TextView) bindings[19];
        TextView textView14 = (TextView) bindings[14];
        TextView textView10 = (TextView) bindings[10];
        TextView textView8 = (TextView) bindings[8];
        TextView textView15 = (TextView) bindings[15];
        // The constructor takes its views in its own parameter order, not in array
        // index order: textView9 is passed before textView7 and textView6. Several
        // parameters share a type, so swapping two of them still compiles and only
        // shows up as the wrong view being bound. Edit this list against the
        // constructor, not against the array.
        FragmentDialogLinkDetailDeletedBinding binding = new FragmentDialogLinkDetailDeletedBinding(bindingComponent, view, dialogInclude,
                textView9, textView7, textView13, textView6, imageView3, imageView12, imageView17, textView16, progressBar4,
                imageView18, textView19, textView14, textView10, textView8, textView15);
        // Every flag bit stays set until invalidateAll replaces the value with 2.
        binding.dirtyFlags = -1L;
        ViewDataBinding included = binding.toolbarLayout;
        // The include is registered as a child only when slot 1 is filled.
        if (included != null) {
            binding.setContainedBinding(included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        // Marks the binding dirty and schedules the first bind.
        binding.invalidateAll();
        return binding;
    }

    public FragmentDialogLinkDetailDeletedBinding(DataBindingComponent bindingComponent, View view, DialogIncludeBinding dialogInclude, TextView textView9, TextView textView7, TextView textView13, TextView textView6, ImageView imageView3, ImageView imageView12, ImageView imageView17, TextView textView16, ProgressBar progressBar4, ImageView imageView18, TextView textView19, TextView textView14, TextView textView10, TextView textView8, TextView textView15) {
        // The views go on in the same order they were received, and the base class assigns them to
        // fields in that order.
        super(bindingComponent, view, dialogInclude, textView9, textView7, textView13, textView6, imageView3, imageView12, imageView17, textView16, progressBar4, imageView18, textView19, textView14, textView10, textView8, textView15);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The toolbar include is invalidated as well, so the scheduled pass also rebinds it.
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The binding is pending if the toolbar include has work, even when this flag is clear.
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock before the child pass, so an invalidate during the pass marks
            // the binding dirty again.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarLayout);
    }
}
