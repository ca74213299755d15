/*
 * Keeps the online, help and offline buttons of the second login step as final fields, in the
 * constructor's parameter order. Subclasses must pass them in that order, because all three share
 * one type and a swap would still compile.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_login_step2 that code reads.
 */
public abstract class FragmentLoginStep2BindingBase extends ViewDataBinding {
    public final AppCompatButton onlineButton;
    public final AppCompatButton helpButton;
    public final AppCompatButton offlineButton;

    public FragmentLoginStep2BindingBase(Object bindingComponent, View root, AppCompatButton onlineButton, AppCompatButton helpButton, AppCompatButton offlineButton) {
        super(bindingComponent, root, 0);
        this.onlineButton = onlineButton;
        this.helpButton = helpButton;
        this.offlineButton = offlineButton;
    }
}
