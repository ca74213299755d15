/*
 * Binds the second login screen. create maps its view tree into ten slots and hands the three
 * buttons to the base class, which keeps them as final fields. invalidateAll, hasPendingBindings
 * and executeBindings share dirtyFlags under the binding's lock, so a rebind is pending from
 * creation until executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import eu.galsano.stakali.R;

public final class FragmentLoginStep2Binding extends FragmentLoginStep2BindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Gives each button id its slot: offline 7, online 8, help 9. create reads exactly these
        // indices, so a new entry here also needs a matching cast in create.
        sViewsWithIds.put(R.id.offline_button, 7);
        sViewsWithIds.put(R.id.online_button, 8);
        sViewsWithIds.put(R.id.help_button, 9);
    }

    public static FragmentLoginStep2Binding create(DataBindingComponent bindingComponent, View view) {
        // 10 slots, so indices 0 to 9. The three buttons are passed in the order
        // 8, 9, 7.
        Object[] bindings = mapBindings(bindingComponent, view, 10, null, FragmentLoginStep2Binding.sViewsWithIds);
        AppCompatButton button8 = (AppCompatButton) bindings[8];
        AppCompatButton button9 = (AppCompatButton) bindings[9];
        AppCompatButton button7 = (AppCompatButton) bindings[7];
        ImageView imageView3 = (ImageView) bindings[3];
        ImageView imageView2 = (ImageView) bindings[2];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        TextView textView5 = (TextView) bindings[5];
        TextView textView4 = (TextView) bindings[4];
        // The base takes its buttons as (online, help, offline), so slot 8 becomes onlineButton,
        // slot 9 helpButton and slot 7 offlineButton, which matches the ids above.
        FragmentLoginStep2Binding binding = new FragmentLoginStep2Binding(bindingComponent, view, button8, button9, button7);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentLoginStep2Binding(DataBindingComponent bindingComponent, View view, AppCompatButton button8, AppCompatButton button9, AppCompatButton button7) {
        super(bindingComponent, view, button8, button9, button7);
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
