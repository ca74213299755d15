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

public final class ItemLinkFullBinding extends ItemLinkFullBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_icon, 1);
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.text_view_title, 9);
        sViewsWithIds.put(R.id.url_text, 10);
        sViewsWithIds.put(R.id.domain_text, 11);
        sViewsWithIds.put(R.id.description_text, 12);
        sViewsWithIds.put(R.id.relative_date_text, 14);
        sViewsWithIds.put(R.id.date_text, 15);
        sViewsWithIds.put(R.id.status_separator, 16);
        sViewsWithIds.put(R.id.text_view_status, 17);
        sViewsWithIds.put(R.id.reading_time_text, 18);
        sViewsWithIds.put(R.id.tags_text, 20);
        sViewsWithIds.put(R.id.image_thumbnail, 6);
        sViewsWithIds.put(R.id.image_favicon, 19);
        sViewsWithIds.put(R.id.button_reader, 21);
        sViewsWithIds.put(R.id.button_share, 22);
        sViewsWithIds.put(R.id.button_menu, 23);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    public ItemLinkFullBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private ItemLinkFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[23], (ImageView) bindings[22], (ImageView) bindings[21], (ImageView) bindings[1], (ConstraintLayout) bindings[5], (FrameLayout) bindings[2], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[18], (TextView) bindings[10], (ImageView) bindings[19], (ImageView) bindings[6], (FrameLayout) bindings[0], (ProgressBar) bindings[7], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[20], (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[9]);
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
