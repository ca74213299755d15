/*
 * Keeps the ViewPager of the pager layout as a final field set by the constructor. The 0 given to
 * ViewDataBinding declares no observed fields.
 */
package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views of fragment_viewpager_detail that code reads.
 */
public abstract class FragmentViewpagerDetailBindingBase extends ViewDataBinding {
    public final ViewPager pager;

    public FragmentViewpagerDetailBindingBase(Object bindingComponent, View root, ViewPager pager) {
        super(bindingComponent, root, 0);
        this.pager = pager;
    }
}
