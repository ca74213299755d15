/*
 * Abstract base that holds the JSON files dialog's toolbar include and RecyclerView in final
 * fields set once by the constructor.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_dialog_jsonfiles that code reads.
 */
public abstract class FragmentDialogJsonfilesBindingBase extends ViewDataBinding {
    public final DialogIncludeBinding appBar;
    public final RecyclerView recyclerView;

    public FragmentDialogJsonfilesBindingBase(Object bindingComponent, View root, DialogIncludeBinding appBar, RecyclerView recyclerView) {
        // Zero local fields, because the layout observes nothing of its own.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
    }
}
