package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.R;

public final class FragmentDialogLinkDetailDeletedBinding extends FragmentDialogLinkDetailDeletedBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"toolbar_dialog"}, new int[]{1}, new int[]{R.layout.toolbar_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.url, 7);
        sViewsWithIds.put(R.id.domain, 8);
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

    public FragmentDialogLinkDetailDeletedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentDialogLinkDetailDeletedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (DialogIncludeBinding) bindings[1], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[12], (ImageView) bindings[17], (TextView) bindings[16], (ProgressBar) bindings[4], (ImageView) bindings[18], (TextView) bindings[19], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[15]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.toolbarLayout);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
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
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarLayout);
    }
}
