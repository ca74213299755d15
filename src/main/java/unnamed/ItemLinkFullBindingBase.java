/*
 * Abstract base giving code typed access to the twenty views of item_link_full through public
 * final fields, each assigned once by the constructor from the views create has cast. It registers
 * no observed fields with ViewDataBinding, which matches onFieldChange in the subclass returning
 * false.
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
 * Holds the views of item_link_full that code reads.
 */
public abstract class ItemLinkFullBindingBase extends ViewDataBinding {
    public final ImageView menuButton;
    public final ImageView shareButton;
    public final ImageView readerButton;
    public final ImageView backgroundIcon;
    public final ConstraintLayout contentLayout;
    public final FrameLayout swipeContainer;
    public final TextView descriptionText;
    public final TextView relativeDateText;
    public final TextView readingTimeText;
    public final TextView urlText;
    public final ImageView faviconImage;
    /**
     * thumbImage is the view at slot 6, R.id.image_thumbnail, and faviconImage the one at slot 19,
     * R.id.image_favicon.
     */
    public final ImageView thumbImage;
    /**
     * The root FrameLayout from slot 0; create clears its tag after construction.
     */
    public final FrameLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView dateText;
    public final TextView statusSeparator;
    public final TextView tagsText;
    public final TextView domainText;
    public final TextView statusText;
    public final TextView titleText;

    /**
     * All parameters are positional and many share a type, so a swapped pair still compiles but
     * puts the wrong view in a field; create must pass them in exactly this order, from menuButton
     * to titleText.
     */
    public ItemLinkFullBindingBase(Object bindingComponent, View root, ImageView menuButton, ImageView shareButton, ImageView readerButton, ImageView backgroundIcon, ConstraintLayout contentLayout, FrameLayout swipeContainer, TextView descriptionText, TextView relativeDateText, TextView readingTimeText, TextView urlText, ImageView faviconImage, ImageView thumbImage, FrameLayout rootLayout, ProgressBar progressBar, TextView dateText, TextView statusSeparator, TextView tagsText, TextView domainText, TextView statusText, TextView titleText) {
        // 0 tells ViewDataBinding that this binding observes no fields.
        super(bindingComponent, root, 0);
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.readerButton = readerButton;
        this.backgroundIcon = backgroundIcon;
        this.contentLayout = contentLayout;
        this.swipeContainer = swipeContainer;
        this.descriptionText = descriptionText;
        this.relativeDateText = relativeDateText;
        this.readingTimeText = readingTimeText;
        this.urlText = urlText;
        this.faviconImage = faviconImage;
        this.thumbImage = thumbImage;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.dateText = dateText;
        this.statusSeparator = statusSeparator;
        this.tagsText = tagsText;
        this.domainText = domainText;
        this.statusText = statusText;
        this.titleText = titleText;
    }
}
