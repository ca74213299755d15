/*
 * Base data-binding type that holds the card, title and subtitle views of one layout for
 * subclasses to bind. The constructor passes zero as ViewDataBinding's local field count.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final CardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ItemDetailBinding(Object component, View root, CardView cardView, TextView titleView, TextView subtitleView) {
        super(component, root, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
