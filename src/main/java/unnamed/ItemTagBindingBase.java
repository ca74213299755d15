/*
 * Holds the four views of the tag row as public final fields set once by the constructor, and
 * registers no observed fields with ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_tag that code reads.
 */
public abstract class ItemTagBindingBase extends ViewDataBinding {
    public final ImageView dragHandleView;
    public final CardView cardView;
    public final TextView noteCountView;
    public final TextView tagTitleView;

    /**
     * noteCountView and tagTitleView are both TextView, so their argument order decides which view
     * each field gets.
     */
    public ItemTagBindingBase(Object bindingComponent, View root, ImageView dragHandleView, CardView cardView, TextView noteCountView, TextView tagTitleView) {
        super(bindingComponent, root, 0);
        this.dragHandleView = dragHandleView;
        this.cardView = cardView;
        this.noteCountView = noteCountView;
        this.tagTitleView = tagTitleView;
    }
}
