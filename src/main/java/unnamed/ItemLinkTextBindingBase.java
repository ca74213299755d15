/*
 * Abstract base giving code typed access to seventeen views of item_link_text through public final
 * fields, each set once by the constructor. It registers no observed fields with ViewDataBinding,
 * matching the subclass's onFieldChange returning false.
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
 * Holds the views of item_link_text that code reads.
 */
public abstract class ItemLinkTextBindingBase extends ViewDataBinding {
    public final ImageView menuButton;
    public final ImageView shareButton;
    public final ImageView readerButton;
    public final ImageView backgroundIcon;
    public final ConstraintLayout contentLayout;
    public final FrameLayout swipeContainer;
    public final TextView urlText;
    public final TextView descriptionText;
    public final TextView readingTimeText;
    /**
     * The root FrameLayout from slot 0; create clears its tag once the binding is built.
     */
    public final FrameLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView relativeDateText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView statusSeparator;
    public final TextView tagsText;

    /**
     * Parameters are positional and most share the TextView or ImageView type, so a swap compiles
     * but puts a view in the wrong field; this order, which places rootLayout and progressBar
     * between the text fields, must match the arguments in create.
     */
    public ItemLinkTextBindingBase(Object bindingComponent, View root, ImageView menuButton, ImageView shareButton, ImageView readerButton, ImageView backgroundIcon, ConstraintLayout contentLayout, FrameLayout swipeContainer, TextView urlText, TextView descriptionText, TextView readingTimeText, FrameLayout rootLayout, ProgressBar progressBar, TextView relativeDateText, TextView dateText, TextView statusText, TextView titleText, TextView statusSeparator, TextView tagsText) {
        // 0 is the count of observed fields.
        super(bindingComponent, root, 0);
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.readerButton = readerButton;
        this.backgroundIcon = backgroundIcon;
        this.contentLayout = contentLayout;
        this.swipeContainer = swipeContainer;
        this.urlText = urlText;
        this.descriptionText = descriptionText;
        this.readingTimeText = readingTimeText;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.relativeDateText = relativeDateText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.statusSeparator = statusSeparator;
        this.tagsText = tagsText;
    }
}
