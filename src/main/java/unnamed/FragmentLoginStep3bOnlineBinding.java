/*
 * Binds the online login step, whose root is a ScrollView. create fills ten slots and passes seven
 * views to the base class as final fields: two buttons, a check box, two text fields and two
 * TextInputLayouts. As in the other step bindings, dirtyFlags tracks one pending rebind between
 * invalidateAll and executeBindings, and no variables are held.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.textfield.TextInputLayout;
import eu.galsano.stakali.R;

public final class FragmentLoginStep3bOnlineBinding extends FragmentLoginStep3bOnlineBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Seven ids map to slots 3 to 9. Slots 0 to 2 hold the ScrollView root, a LinearLayout and
        // a TextView, and they are filled without an id entry here.
        sViewsWithIds.put(R.id.url_layout, 3);
        sViewsWithIds.put(R.id.url_input, 4);
        sViewsWithIds.put(R.id.secret_layout, 5);
        sViewsWithIds.put(R.id.secret_input, 6);
        sViewsWithIds.put(R.id.trust_check_box, 7);
        sViewsWithIds.put(R.id.check_button, 8);
        sViewsWithIds.put(R.id.help_button, 9);
    }

    public static FragmentLoginStep3bOnlineBinding create(DataBindingComponent bindingComponent, View view) {
        // 10 slots, with a ScrollView at index 0. The two TextInputLayouts are
        // passed as 5 then 3.
        Object[] bindings = mapBindings(bindingComponent, view, 10, null, FragmentLoginStep3bOnlineBinding.sViewsWithIds);
        AppCompatButton button8 = (AppCompatButton) bindings[8];
        AppCompatButton button9 = (AppCompatButton) bindings[9];
        CheckBox checkBox7 = (CheckBox) bindings[7];
        EditText editText6 = (EditText) bindings[6];
        EditText editText4 = (EditText) bindings[4];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        TextInputLayout textInputLayout5 = (TextInputLayout) bindings[5];
        TextInputLayout textInputLayout3 = (TextInputLayout) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        // The arguments must follow the base's order: button8 (check_button) becomes checkButton,
        // button9 becomes helpButton, checkBox7 becomes trustCheckBox, editText6 becomes
        // secretInput, editText4 becomes urlInput, layout 5 becomes secretLayout and layout 3
        // becomes urlLayout. The two EditTexts share a type, as do the two layouts, so a swap
        // still compiles.
        FragmentLoginStep3bOnlineBinding binding = new FragmentLoginStep3bOnlineBinding(bindingComponent, view,
                button8, button9, checkBox7, editText6, editText4, textInputLayout5, textInputLayout3);
        binding.dirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentLoginStep3bOnlineBinding(DataBindingComponent bindingComponent, View view, AppCompatButton button8, AppCompatButton button9, CheckBox checkBox7, EditText editText6, EditText editText4, TextInputLayout textInputLayout5, TextInputLayout textInputLayout3) {
        super(bindingComponent, view, button8, button9, checkBox7, editText6, editText4, textInputLayout5, textInputLayout3);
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
