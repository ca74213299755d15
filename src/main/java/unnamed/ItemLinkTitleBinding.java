package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class ItemLinkTitleBinding extends ItemLinkTitleBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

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

    public ItemLinkTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ItemLinkTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[13], (ImageView) bindings[1], (ConstraintLayout) bindings[5], (FrameLayout) bindings[2], (TextView) bindings[8], (ImageView) bindings[7], (FrameLayout) bindings[0], (ProgressBar) bindings[6], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[11]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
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
            this.mDirtyFlags = 0L;
        }
    }
}
