/*
 * Builds the binding for the first login screen. create walks the inflated view tree once, keeps
 * the start button and ties the binding to the root view. The dirty-flag methods then track one
 * pending rebind: invalidateAll sets it and executeBindings clears it, with no variables or
 * observed fields behind it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class FragmentLoginStep1Binding extends FragmentLoginStep1BindingBase {
    /**
     * Maps a view id to its slot in the array that mapBindings fills. Here start_button goes to
     * slot 3, which create casts to AppCompatButton.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending work: 1 after invalidateAll and 0 once executeBindings runs. The three
     * methods below change it under the binding's own lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_button, 3);
    }

    public static FragmentLoginStep1Binding create(DataBindingComponent bindingComponent, View view) {
        // 4 slots. The root ConstraintLayout at index 0 has its tag cleared; of
        // the rest, only the button at index 3 goes to the constructor.
        Object[] bindings = mapBindings(bindingComponent, view, 4, null, FragmentLoginStep1Binding.sViewsWithIds);
        AppCompatButton button3 = (AppCompatButton) bindings[3];
        ImageView imageView1 = (ImageView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        FragmentLoginStep1Binding binding = new FragmentLoginStep1Binding(bindingComponent, view, button3);
        // The -1 marks everything dirty until invalidateAll narrows it to 1.
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentLoginStep1Binding(DataBindingComponent bindingComponent, View view, AppCompatButton button3) {
        super(bindingComponent, view, button3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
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
            this.dirtyFlags = 0L;
        }
    }
}
