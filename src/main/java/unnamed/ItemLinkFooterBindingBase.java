/*
 * Abstract base exposing the footer's CardView as a final field, set once in the constructor; the
 * superclass is told that no fields are observed.
 */
package unnamed;

import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_link_footer that code reads.
 */
public abstract class ItemLinkFooterBindingBase extends ViewDataBinding {
    public final CardView cardView;

    public ItemLinkFooterBindingBase(Object bindingComponent, View root, CardView cardView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
    }
}
