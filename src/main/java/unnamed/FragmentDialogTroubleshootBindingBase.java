/*
 * Declares the abstract holder whose only field is the included toolbar's binding; the constructor
 * stores it and registers no observable fields.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_dialog_troubleshoot that code reads.
 */
public abstract class FragmentDialogTroubleshootBindingBase extends ViewDataBinding {
    public final DialogIncludeBinding toolbarLayout;

    public FragmentDialogTroubleshootBindingBase(Object bindingComponent, View root, DialogIncludeBinding toolbarLayout) {
        super(bindingComponent, root, 0);
        this.toolbarLayout = toolbarLayout;
    }
}
