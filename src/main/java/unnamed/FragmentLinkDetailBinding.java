package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class FragmentLinkDetailBinding extends LinkDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_layout, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.header_image_layout, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.title_view, 7);
        sViewsWithIds.put(R.id.url_view, 8);
        sViewsWithIds.put(R.id.domain_view, 9);
        sViewsWithIds.put(R.id.date_view, 10);
        sViewsWithIds.put(R.id.reading_time_view, 11);
        sViewsWithIds.put(R.id.favicon_view, 13);
        sViewsWithIds.put(R.id.description_view, 15);
        sViewsWithIds.put(R.id.tags_view, 17);
        sViewsWithIds.put(R.id.status_view, 18);
        sViewsWithIds.put(R.id.privacy_view, 19);
        sViewsWithIds.put(R.id.private_icon, 20);
        sViewsWithIds.put(R.id.public_icon, 21);
        sViewsWithIds.put(R.id.relative_date_view, 22);
        sViewsWithIds.put(R.id.loading_view, 23);
    }

    public FragmentLinkDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private FragmentLinkDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[15], (FrameLayout) bindings[4], (TextView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[13], (ImageView) bindings[20], (TextView) bindings[19], (ProgressBar) bindings[23], (ImageView) bindings[21], (TextView) bindings[22], (TextView) bindings[17], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[18], (WebView) bindings[2], (RelativeLayout) bindings[1], (ProgressBar) bindings[3]);
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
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
