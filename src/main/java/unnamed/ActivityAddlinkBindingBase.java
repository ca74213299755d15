/*
 * Base of the add-link binding that exposes the root LinearLayout as a final field. Passing 0 to
 * ViewDataBinding means it observes no local fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_addlink that code reads.
 */
public abstract class ActivityAddlinkBindingBase extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public ActivityAddlinkBindingBase(Object bindingComponent, View root, LinearLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
