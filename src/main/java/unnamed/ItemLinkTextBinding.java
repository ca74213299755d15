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

public final class ItemLinkTextBinding extends ItemLinkTextBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_icon, 1);
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.text_view_title, 7);
        sViewsWithIds.put(R.id.url_text, 8);
        sViewsWithIds.put(R.id.description_text, 10);
        sViewsWithIds.put(R.id.relative_date_text, 11);
        sViewsWithIds.put(R.id.date_text, 12);
        sViewsWithIds.put(R.id.status_separator, 13);
        sViewsWithIds.put(R.id.reading_time_text, 14);
        sViewsWithIds.put(R.id.tags_text, 15);
        sViewsWithIds.put(R.id.text_view_status, 16);
        sViewsWithIds.put(R.id.button_reader, 17);
        sViewsWithIds.put(R.id.button_share, 18);
        sViewsWithIds.put(R.id.button_menu, 19);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    public ItemLinkTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ItemLinkTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[19], (ImageView) bindings[18], (ImageView) bindings[17], (ImageView) bindings[1], (ConstraintLayout) bindings[5], (FrameLayout) bindings[2], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[14], (FrameLayout) bindings[0], (ProgressBar) bindings[6], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[15]);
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
