/*
 * Holds the fourteen views of the link row as public final fields, each set once by the
 * constructor from the views the subclass's create looked up. It passes 0 to ViewDataBinding as
 * the count of observed fields, which matches the subclass never reacting to field changes.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_link_title that code reads.
 */
public abstract class ItemLinkTitleBindingBase extends ViewDataBinding {
    /**
     * Public and final so code reads the views directly instead of looking them up again.
     */
    public final ImageView menuButton;
    public final ImageView shareButton;
    public final ImageView readerButton;
    public final ImageView backgroundIcon;
    public final ConstraintLayout contentLayout;
    public final FrameLayout swipeContainer;
    public final TextView titleText;
    public final ImageView iconImage;
    public final FrameLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView dateText;
    public final TextView statusSeparator;
    public final TextView tagsText;
    public final TextView statusText;

    /**
     * Parameters are matched by position, so callers must keep this order; for example the first
     * ImageView becomes menuButton and the fourth becomes backgroundIcon.
     */
    public ItemLinkTitleBindingBase(Object bindingComponent, View root, ImageView menuButton, ImageView shareButton, ImageView readerButton, ImageView backgroundIcon, ConstraintLayout contentLayout, FrameLayout swipeContainer, TextView titleText, ImageView iconImage, FrameLayout rootLayout, ProgressBar progressBar, TextView dateText, TextView statusSeparator, TextView tagsText, TextView statusText) {
        super(bindingComponent, root, 0);
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.readerButton = readerButton;
        this.backgroundIcon = backgroundIcon;
        this.contentLayout = contentLayout;
        this.swipeContainer = swipeContainer;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.dateText = dateText;
        this.statusSeparator = statusSeparator;
        this.tagsText = tagsText;
        this.statusText = statusText;
    }
}
