/*
 * Keeps the online login step's controls as final fields: the check and help buttons, the check
 * box, the two text fields and two TextInputLayouts. The constructor takes them in exactly this
 * order. secretInput and urlInput have the same type, as do secretLayout and urlLayout, so a
 * caller that swaps them compiles and binds the wrong view. 0 observed fields are declared.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of fragment_login_step3b_online that code reads.
 */
public abstract class FragmentLoginStep3bOnlineBindingBase extends ViewDataBinding {
    public final AppCompatButton checkButton;
    public final AppCompatButton helpButton;
    public final CheckBox trustCheckBox;
    public final EditText secretInput;
    public final EditText urlInput;
    public final TextInputLayout secretLayout;
    public final TextInputLayout urlLayout;

    public FragmentLoginStep3bOnlineBindingBase(Object bindingComponent, View root, AppCompatButton checkButton, AppCompatButton helpButton, CheckBox trustCheckBox, EditText secretInput, EditText urlInput, TextInputLayout secretLayout, TextInputLayout urlLayout) {
        super(bindingComponent, root, 0);
        this.checkButton = checkButton;
        this.helpButton = helpButton;
        this.trustCheckBox = trustCheckBox;
        this.secretInput = secretInput;
        this.urlInput = urlInput;
        this.secretLayout = secretLayout;
        this.urlLayout = urlLayout;
    }
}
