/*
 * Holds the nine views of the item_opensource card as public final fields set once by the
 * constructor, and registers no observed fields with ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_opensource that code reads.
 */
public abstract class ItemOpensourceBindingBase extends ViewDataBinding {
    public final LinearLayout buttonBar;
    public final View separator;
    public final TextView subtitle;
    public final TextView body;
    public final View divider;
    public final TextView detail;
    public final TextView title;
    public final TextView label;
    public final CardView cardView;

    /**
     * Matched by position: separator and divider are both plain View, so swapping those two
     * arguments would compile but misassign them.
     */
    public ItemOpensourceBindingBase(Object bindingComponent, View root, LinearLayout buttonBar, View separator, TextView subtitle, TextView body, View divider, TextView detail, TextView title, TextView label, CardView cardView) {
        super(bindingComponent, root, 0);
        this.buttonBar = buttonBar;
        this.separator = separator;
        this.subtitle = subtitle;
        this.body = body;
        this.divider = divider;
        this.detail = detail;
        this.title = title;
        this.label = label;
        this.cardView = cardView;
    }
}
