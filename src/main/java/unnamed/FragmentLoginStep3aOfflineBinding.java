/*
 * Binds the offline login step. create fills six slots, gives the base class the finish button
 * from slot 5 and the text field from slot 4, then clears the root's tag and ties the binding to
 * the root before marking it dirty. The flag methods keep a single dirty bit under the binding's
 * lock, with no variables or observed fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.textfield.TextInputLayout;
import eu.galsano.stakali.R;

public final class FragmentLoginStep3aOfflineBinding extends FragmentLoginStep3aOfflineBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // name_input is slot 4 and finish_button is slot 5. create casts slot 4 to EditText and
        // slot 5 to AppCompatButton, so the views with these ids must be of those types.
        sViewsWithIds.put(R.id.name_input, 4);
        sViewsWithIds.put(R.id.finish_button, 5);
    }

    public static FragmentLoginStep3aOfflineBinding create(DataBindingComponent bindingComponent, View view) {
        // 6 slots. The button at 5 and the EditText at 4 are the only views passed
        // to the constructor.
        Object[] bindings = mapBindings(bindingComponent, view, 6, null, FragmentLoginStep3aOfflineBinding.sViewsWithIds);
        AppCompatButton button5 = (AppCompatButton) bindings[5];
        EditText editText4 = (EditText) bindings[4];
        ImageView imageView1 = (ImageView) bindings[1];
        TextInputLayout textInputLayout3 = (TextInputLayout) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        // The button comes first and the text field second, matching the base's (finishButton,
        // nameInput).
        FragmentLoginStep3aOfflineBinding binding = new FragmentLoginStep3aOfflineBinding(bindingComponent, view, button5, editText4);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public FragmentLoginStep3aOfflineBinding(DataBindingComponent bindingComponent, View view, AppCompatButton button5, EditText editText4) {
        super(bindingComponent, view, button5, editText4);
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
