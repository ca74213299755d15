/*
 * Binding for the toolbar include, exposing its AppBarLayout and Toolbar. The main-screen binding
 * holds one as its include field and forwards invalidation and binding execution to it.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of toolbar that code reads.
 */
public abstract class ActivityMainIncludeBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;

    public ActivityMainIncludeBinding(Object bindingComponent, View root, AppBarLayout appBar, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.toolbar = toolbar;
    }
}
