/*
 * Keeps the finish button and the text field of the offline login step as final fields, set once
 * by the constructor in that order. The 0 given to ViewDataBinding means no observed fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_login_step3a_offline that code reads.
 */
public abstract class FragmentLoginStep3aOfflineBindingBase extends ViewDataBinding {
    public final AppCompatButton finishButton;
    public final EditText nameInput;

    public FragmentLoginStep3aOfflineBindingBase(Object bindingComponent, View root, AppCompatButton finishButton, EditText nameInput) {
        super(bindingComponent, root, 0);
        this.finishButton = finishButton;
        this.nameInput = nameInput;
    }
}
