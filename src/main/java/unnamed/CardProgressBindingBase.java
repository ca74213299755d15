/*
 * Data binding base for the link list's header card: the generated subclass passes in the count
 * layout, card, count and title texts, progress bar and sync icon, and each is kept as a final
 * field.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_link_header that code reads.
 */
public abstract class CardProgressBindingBase extends ViewDataBinding {
    public final RelativeLayout countLayout;
    public final CardView headerCard;
    public final TextView headerCount;
    public final TextView headerText;
    public final ProgressBar progressHeader;
    public final AppCompatImageView syncIcon;

    public CardProgressBindingBase(Object bindingComponent, View root, RelativeLayout countLayout, CardView headerCard, TextView headerCount, TextView headerText, ProgressBar progressHeader, AppCompatImageView syncIcon) {
        // The 0 is the count of local observable fields the binding tracks, so it watches none.
        super(bindingComponent, root, 0);
        this.countLayout = countLayout;
        this.headerCard = headerCard;
        this.headerCount = headerCount;
        this.headerText = headerText;
        this.progressHeader = progressHeader;
        this.syncIcon = syncIcon;
    }
}
