/*
 * Abstract base that keeps the nine about-header views as public final fields, each assigned once
 * in the constructor. The superclass is given 0 observed fields, which fits onFieldChange
 * returning false in ItemHeaderaboutBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_headerabout that code reads.
 */
public abstract class ItemHeaderaboutBindingBase extends ViewDataBinding {
    public final TextView footer;
    public final View divider;
    public final ImageView logo;
    public final TextView header;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final LinearLayout buttonRow;
    public final TextView link;

    /**
     * Parameters are positional and several share a type, so create must pass them in this exact
     * order: footer, divider, logo, header, the three buttons, the row, then link.
     */
    public ItemHeaderaboutBindingBase(Object bindingComponent, View root, TextView footer, View divider, ImageView logo, TextView header, Button firstButton, Button secondButton, Button thirdButton, LinearLayout buttonRow, TextView link) {
        super(bindingComponent, root, 0);
        this.footer = footer;
        this.divider = divider;
        this.logo = logo;
        this.header = header;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonRow = buttonRow;
        this.link = link;
    }
}
