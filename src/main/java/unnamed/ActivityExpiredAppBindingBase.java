/*
 * Gives code the layout's button, which the subclass passes in.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_expired_app that code reads.
 */
public abstract class ActivityExpiredAppBindingBase extends ViewDataBinding {
    public final Button button;

    public ActivityExpiredAppBindingBase(Object bindingComponent, View root, Button button) {
        // The 0 is the local field count, so ViewDataBinding tracks no observable fields here.
        super(bindingComponent, root, 0);
        this.button = button;
    }
}
