/*
 * Binding for the link edit dialog layout. create() maps the view tree into sixteen slots, casts
 * the toolbar include and twelve views, and passes them to the base class in the constructor's
 * order rather than slot order. It then registers the include, tags the root and requests a first
 * bind; later passes only rerun the toolbar include, because the layout has no variables or
 * observable fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.R;
import eu.galsano.stakali.ui.views.TagCompletionView;

public final class FragmentDialogLinkDetailEditBinding extends FragmentDialogLinkDetailEditBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // 16 must equal the slot count that create() passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
        // Views with ids fill slots 3, 4 and 6 to 15; slot 0 is the root and slot 1 the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_image, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
        sViewsWithIds.put(R.id.date_text, 6);
        sViewsWithIds.put(R.id.date_time_text, 7);
        sViewsWithIds.put(R.id.reading_time_text, 8);
        sViewsWithIds.put(R.id.content_view, 9);
        // Trace: url_input is slot 10, is cast to editText10 and is passed as the tenth view
        // argument, after tagCompletionView13.
        sViewsWithIds.put(R.id.url_input, 10);
        sViewsWithIds.put(R.id.link_icon, 11);
        sViewsWithIds.put(R.id.title_input, 12);
        sViewsWithIds.put(R.id.tag_input, 13);
        sViewsWithIds.put(R.id.description_input, 14);
        sViewsWithIds.put(R.id.private_switch, 15);
    }

    public static FragmentDialogLinkDetailEditBinding create(DataBindingComponent bindingComponent, View view) {
        // 16 slots, so indices 0 to 15. The included binding is at index 1 and the
        // root LinearLayout is at index 0.
        Object[] bindings = mapBindings(bindingComponent, view, 16, FragmentDialogLinkDetailEditBinding.sIncludes, FragmentDialogLinkDetailEditBinding.sViewsWithIds);
        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
        TextView textView9 = (TextView) bindings[9];
        TextView textView7 = (TextView) bindings[7];
        EditText editText12 = (EditText) bindings[12];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
        TextView textView6 = (TextView) bindings[6];
        ImageView imageView3 = (ImageView) bindings[3];
        ImageView imageView11 = (ImageView) bindings[11];
        // Slot 15 must hold a SwitchCompat, or this cast throws ClassCastException.
        SwitchCompat switch15 = (SwitchCompat) bindings[15];
        ProgressBar progressBar4 = (ProgressBar) bindings[4];
        ImageView imageView5 = (ImageView) bindings[5];
        // Slot 13 must be the TagCompletionView class itself, not a plain EditText.
        TagCompletionView tagCompletionView13 = (TagCompletionView) bindings[13];
        EditText editText10 = (EditText) bindings[10];
        TextView textView8 = (TextView) bindings[8];
        EditText editText14 = (EditText) bindings[14];
        // Argument order follows the constructor, not slot indices: editText12 (title_input) comes
        // third, before textView6, and swapping two arguments of the same type would still
        // compile.
        FragmentDialogLinkDetailEditBinding binding = new FragmentDialogLinkDetailEditBinding(bindingComponent, view, dialogInclude,
                textView9, textView7, editText12, textView6, imageView3, imageView11, switch15, progressBar4,
                tagCompletionView13, editText10, textView8, editText14);
        // Every bit stays dirty until invalidateAll replaces the value with 2.
        binding.dirtyFlags = -1L;
        ViewDataBinding included = binding.toolbarBinding;
        if (included != null) {
            // Skipped only when slot 1 came back null.
            binding.setContainedBinding(included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root view so it can be found from that view later.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentDialogLinkDetailEditBinding(DataBindingComponent bindingComponent, View view, DialogIncludeBinding dialogInclude, TextView textView9, TextView textView7, EditText editText12, TextView textView6, ImageView imageView3, ImageView imageView11, SwitchCompat switch15, ProgressBar progressBar4, TagCompletionView tagCompletionView13, EditText editText10, TextView textView8, EditText editText14) {
        // Forwarded unchanged, in the same order, to the base constructor.
        super(bindingComponent, view, dialogInclude, textView9, textView7, editText12, textView6, imageView3, imageView11, switch15, progressBar4, tagCompletionView13, editText10, textView8, editText14);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The toolbar include is invalidated too, and then requestRebind schedules
        // executeBindings.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if either this flag or the toolbar include has unbound changes.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before the child pass so that an invalidate made during the pass is kept.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarBinding);
    }
}
