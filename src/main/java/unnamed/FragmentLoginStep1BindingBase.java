/*
 * Keeps the one view of the first login step that code uses, the start button, as a final field
 * set by the constructor; 0 observed fields are declared.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_login_step1 that code reads.
 */
public abstract class FragmentLoginStep1BindingBase extends ViewDataBinding {
    public final AppCompatButton startButton;

    public FragmentLoginStep1BindingBase(Object bindingComponent, View root, AppCompatButton startButton) {
        super(bindingComponent, root, 0);
        this.startButton = startButton;
    }
}
