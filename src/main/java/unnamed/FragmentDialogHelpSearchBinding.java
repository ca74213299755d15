/*
 * Concrete binding for the help-search dialog layout. The public constructor maps the view tree
 * into nine slots once, the private one hands the typed views to the base class and registers the
 * included toolbar, and a first bind is scheduled. The layout has no variables or observable
 * fields, so the dirty flag only records that a rebind was asked for, and every pass is forwarded
 * to the toolbar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.R;

public final class FragmentDialogHelpSearchBinding extends FragmentDialogHelpSearchBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Nine slots: the root at 0, the toolbar include at 1 and the seven views at 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.url_input, 2);
        sViewsWithIds.put(R.id.title_input, 3);
        sViewsWithIds.put(R.id.description_input, 4);
        sViewsWithIds.put(R.id.article_input, 5);
        sViewsWithIds.put(R.id.keywords_input, 6);
        sViewsWithIds.put(R.id.tags_input, 7);
        sViewsWithIds.put(R.id.search_button, 8);
    }

    public FragmentDialogHelpSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDialogHelpSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: article (5)
        // comes before description (4), and url (2) comes last.
        super(bindingComponent, root, (DialogIncludeBinding) bindings[1], (EditText) bindings[5], (EditText) bindings[4], (EditText) bindings[6], (Button) bindings[8], (TextView) bindings[7], (EditText) bindings[3], (EditText) bindings[2]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.toolbarInclude);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag bit, and any nonzero value counts as pending.
            this.mDirtyFlags = 2L;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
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
            // The flag is cleared before the child pass, so an invalidate that arrives during the
            // pass marks the binding dirty again.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarInclude);
    }
}
