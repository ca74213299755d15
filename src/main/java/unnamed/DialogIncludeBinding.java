/*
 * Abstract binding for the toolbar_dialog layout that exposes its app bar and toolbar; each dialog
 * binding below gets one in slot 1 and forwards invalidation and binding to it.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of toolbar_dialog that code reads.
 */
public abstract class DialogIncludeBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;

    public DialogIncludeBinding(Object bindingComponent, View root, AppBarLayout appBar, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.appBarLayout = appBar;
        this.toolbar = toolbar;
    }
}
