/*
 * Base of the main-screen binding, holding the included toolbar binding plus the drawer,
 * coordinator layout, floating action button and navigation view as final fields.
 * ActivityMainBinding passes invalidateAll, hasPendingBindings and executeBindings through to the
 * include field, so the include takes part in every rebind of the main screen.
 */
package unnamed;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds the views of activity_main that code reads.
 */
public abstract class ActivityMainBindingBase extends ViewDataBinding {
    public final ActivityMainIncludeBinding include;
    public final CoordinatorLayout coordinatorLayout;
    public final DrawerLayout drawerLayout;
    public final FloatingActionButton fab;
    public final NavigationView navigationView;

    public ActivityMainBindingBase(Object bindingComponent, View root, ActivityMainIncludeBinding include, CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout, FloatingActionButton fab, NavigationView navigationView) {
        super(bindingComponent, root, 0);
        this.include = include;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.fab = fab;
        this.navigationView = navigationView;
    }
}
