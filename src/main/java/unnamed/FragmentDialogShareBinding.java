/*
 * Builds and runs the data binding for the share dialog layout, which holds no variables and wraps
 * an included toolbar binding. create maps the inflated view tree into a twelve-slot array and
 * casts each slot to its widget type. It then hands the views to the base class fields, links the
 * toolbar binding as a child and marks the binding dirty. After that, invalidateAll,
 * hasPendingBindings and executeBindings keep one flag word for this binding and pass the same
 * work on to the toolbar binding, so the two are invalidated, checked and executed together.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.R;
import eu.galsano.stakali.ui.views.TagCompletionView;

public final class FragmentDialogShareBinding extends FragmentDialogShareBindingBase {
    /**
     * Tells mapBindings that the view at index 0 contains one toolbar_dialog include, whose
     * binding goes into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. For example,
     * R.id.title_progress lands in slot 5, which create passes on as titleProgress.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds the pending-change bits, read and written while synchronized on this binding; any
     * nonzero value means a pass is pending.
     */
    public long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.url_input, 3);
        sViewsWithIds.put(R.id.title_input, 4);
        sViewsWithIds.put(R.id.title_progress, 5);
        sViewsWithIds.put(R.id.description_input, 6);
        sViewsWithIds.put(R.id.description_progress, 7);
        sViewsWithIds.put(R.id.tag_input, 8);
        sViewsWithIds.put(R.id.private_switch, 9);
        sViewsWithIds.put(R.id.date_view, 10);
        sViewsWithIds.put(R.id.reading_time_view, 11);
    }

    public static FragmentDialogShareBinding create(DataBindingComponent bindingComponent, View view) {
        // 12 slots, so indices 0 to 11. Index 1 is the included binding. The three
        // ProgressBars sit at indices 2, 5 and 7 and are passed in the order 7, 5,
        // 2.
        Object[] bindings = mapBindings(bindingComponent, view, 12, FragmentDialogShareBinding.sIncludes, FragmentDialogShareBinding.sViewsWithIds);
        // Slot 1 holds the included toolbar's binding object, not a view.
        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
        EditText editText6 = (EditText) bindings[6];
        ProgressBar progressBar7 = (ProgressBar) bindings[7];
        ProgressBar progressBar5 = (ProgressBar) bindings[5];
        SwitchCompat switch9 = (SwitchCompat) bindings[9];
        ProgressBar progressBar2 = (ProgressBar) bindings[2];
        TagCompletionView tagCompletionView8 = (TagCompletionView) bindings[8];
        EditText editText4 = (EditText) bindings[4];
        EditText editText3 = (EditText) bindings[3];
        TextView textView10 = (TextView) bindings[10];
        TextView textView11 = (TextView) bindings[11];
        // Argument order follows the base constructor, not slot order: slot 6 becomes
        // descriptionInput and slot 4 becomes titleInput.
        FragmentDialogShareBinding binding = new FragmentDialogShareBinding(bindingComponent, view, dialogInclude,
                editText6, progressBar7, progressBar5, switch9, progressBar2, tagCompletionView8, editText4, editText3, textView10, textView11);
        // The invalidateAll call below overwrites this with 2 before create returns.
        binding.dirtyFlags = -1L;
        // Registers the toolbar binding as a child of this one, so rebind requests from the
        // toolbar are routed through this binding.
        ViewDataBinding included = binding.toolbarLayout;
        if (included != null) {
            binding.setContainedBinding(included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        binding.setRootTag(view);
        // Marks this binding and the toolbar binding dirty and schedules the first pass.
        binding.invalidateAll();
        return binding;
    }

    public FragmentDialogShareBinding(DataBindingComponent bindingComponent, View view, DialogIncludeBinding dialogInclude, EditText editText6, ProgressBar progressBar7, ProgressBar progressBar5, SwitchCompat switch9, ProgressBar progressBar2, TagCompletionView tagCompletionView8, EditText editText4, EditText editText3, TextView textView10, TextView textView11) {
        super(bindingComponent, view, dialogInclude, editText6, progressBar7, progressBar5, switch9, progressBar2, tagCompletionView8, editText4, editText3, textView10, textView11);
    }

    /**
     * Sets the flag to 2, invalidates the toolbar binding too, and then asks the library to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own flags are nonzero; the toolbar binding is asked only when
     * they are zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing: any variable id is reported as accepted and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observable fields are registered (the base constructor passes a count of 0), so no change
     * is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags first and then lets the toolbar binding apply its own pending bindings; no
     * view of this layout is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarLayout);
    }
}
