/*
 * Binding for the link content dialog layout, holding a toolbar include, a WebView and a
 * ProgressBar. create() maps the tree into four slots, passes the include and both views to the
 * base class, registers the include, tags the root and asks for a first bind. Every later pass
 * only touches the include's bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.R;

public final class FragmentDialogLinkContentBinding extends FragmentDialogLinkContentBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // The 4 must match the slot count used in create().
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
        // web_view and progress go to slots 2 and 3, which create() casts to WebView and
        // ProgressBar; a different view type in either slot throws ClassCastException.
        sViewsWithIds.put(R.id.progress, 3);
    }

    public static FragmentDialogLinkContentBinding create(DataBindingComponent bindingComponent, View view) {
        // 4 slots: root at 0, the included binding at 1, the WebView at 2 and the
        // ProgressBar at 3.
        Object[] bindings = mapBindings(bindingComponent, view, 4, FragmentDialogLinkContentBinding.sIncludes, FragmentDialogLinkContentBinding.sViewsWithIds);
        DialogIncludeBinding dialogInclude = (DialogIncludeBinding) bindings[1];
        WebView webView2 = (WebView) bindings[2];
        ProgressBar progressBar3 = (ProgressBar) bindings[3];
        FragmentDialogLinkContentBinding binding = new FragmentDialogLinkContentBinding(bindingComponent, view, dialogInclude, webView2, progressBar3);
        // All bits stay dirty until invalidateAll replaces the value with 2.
        binding.dirtyFlags = -1L;
        ViewDataBinding included = binding.toolbarLayout;
        if (included != null) {
            binding.setContainedBinding(included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root view so it can be looked up from that view.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentDialogLinkContentBinding(DataBindingComponent bindingComponent, View view, DialogIncludeBinding dialogInclude, WebView webView2, ProgressBar progressBar3) {
        super(bindingComponent, view, dialogInclude, webView2, progressBar3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The include is invalidated too, so the scheduled rebind also refreshes the toolbar.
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
        // Falls through to the toolbar's state when this binding's own flag is clear.
        if (this.toolbarLayout.hasPendingBindings()) {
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
            // Reset before the child pass so that a request made during the pass is not lost.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarLayout);
    }
}
