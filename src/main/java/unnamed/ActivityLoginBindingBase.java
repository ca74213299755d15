/*
 * Base of the login binding, exposing the next and previous buttons, the progress bar and the
 * ViewPager as final fields set once in the constructor. Passing 0 to ViewDataBinding means it
 * observes no local fields.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views of activity_login that code reads.
 */
public abstract class ActivityLoginBindingBase extends ViewDataBinding {
    public final Button nextButton;
    public final Button prevButton;
    public final ProgressBar progressBar;
    public final ViewPager viewPager;

    public ActivityLoginBindingBase(Object bindingComponent, View root, Button nextButton, Button prevButton, ProgressBar progressBar, ViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
    }
}
