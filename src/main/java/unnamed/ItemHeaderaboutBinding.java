package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class ItemHeaderaboutBinding extends ItemHeaderaboutBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.link, 3);
        sViewsWithIds.put(R.id.button_row, 4);
        sViewsWithIds.put(R.id.first_button, 5);
        sViewsWithIds.put(R.id.second_button, 6);
        sViewsWithIds.put(R.id.third_button, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.footer, 9);
    }

    public ItemHeaderaboutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemHeaderaboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[9], (View) bindings[8], (ImageView) bindings[1], (TextView) bindings[2], (Button) bindings[5], (Button) bindings[6], (Button) bindings[7], (LinearLayout) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
