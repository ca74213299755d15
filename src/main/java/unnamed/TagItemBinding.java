package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for one backup file row (item_jsonfiles). The 0 passed to super matches
 * LOCAL_FIELD_COUNT: no observable local fields.
 */
public abstract class TagItemBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final ImageView iconView;
    public final ImageView badgeView;
    public final TextView nameView;
    public final CardView cardView;

    public TagItemBinding(Object _bindingComponent, View _root, ImageView iconView, ImageView badgeView, TextView nameView, CardView cardView) {
        super(_bindingComponent, _root, 0);

        this.iconView = iconView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.cardView = cardView;
    }
}
