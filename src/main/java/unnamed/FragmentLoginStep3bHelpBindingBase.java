/*
 * Keeps the help step's RecyclerView as the one final field, set by the constructor. The 0 given
 * to ViewDataBinding declares no observed fields.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_login_step3b_help that code reads.
 */
public abstract class FragmentLoginStep3bHelpBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public FragmentLoginStep3bHelpBindingBase(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
