/*
 * Base of the preference screen binding, exposing the included toolbar binding as toolbarLayout
 * and the CoordinatorLayout root as final fields. The subclass forwards invalidation and binding
 * execution to toolbarLayout.
 */
package unnamed;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_pref_with_actionbar that code reads.
 */
public abstract class ActivityPrefWithActionbarBindingBase extends ViewDataBinding {
    public final ActivityPrefActionbarIncludeBinding toolbarLayout;
    public final CoordinatorLayout coordinatorLayout;

    public ActivityPrefWithActionbarBindingBase(Object bindingComponent, View root, ActivityPrefActionbarIncludeBinding toolbarLayout, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, 0);
        this.toolbarLayout = toolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
    }
}
