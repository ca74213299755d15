package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.R;
import eu.galsano.stakali.ui.views.TagCompletionView;

public final class FragmentDialogLinkDetailEditBinding extends FragmentDialogLinkDetailEditBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_image, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
        sViewsWithIds.put(R.id.date_text, 6);
        sViewsWithIds.put(R.id.date_time_text, 7);
        sViewsWithIds.put(R.id.reading_time_text, 8);
        sViewsWithIds.put(R.id.content_view, 9);
        sViewsWithIds.put(R.id.url_input, 10);
        sViewsWithIds.put(R.id.link_icon, 11);
        sViewsWithIds.put(R.id.title_input, 12);
        sViewsWithIds.put(R.id.tag_input, 13);
        sViewsWithIds.put(R.id.description_input, 14);
        sViewsWithIds.put(R.id.private_switch, 15);
    }

    public FragmentDialogLinkDetailEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentDialogLinkDetailEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (DialogIncludeBinding) bindings[1], (TextView) bindings[9], (TextView) bindings[7], (EditText) bindings[12], (TextView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[11], (SwitchCompat) bindings[15], (ProgressBar) bindings[4], (TagCompletionView) bindings[13], (EditText) bindings[10], (TextView) bindings[8], (EditText) bindings[14]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.toolbarBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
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
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarBinding);
    }
}
