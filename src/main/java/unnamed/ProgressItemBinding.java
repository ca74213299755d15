/*
 * Abstract data-binding holder for one list-item layout that exposes each of its views as a public
 * final field, so callers reach the views directly instead of looking them up by id. A concrete
 * binding passes the binding component, the root view and every child view to the constructor,
 * which hands the first two to ViewDataBinding and stores the rest.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_link_thumbnail; every field is non-null.
 */
public abstract class ProgressItemBinding extends ViewDataBinding {
    /**
     * Assigned once in the static initializer, to 0.
     */
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final ImageView readerButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ImageView backgroundIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout swipeContainer;
    @NonNull
    public final TextView urlText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView readingTimeText;
    @NonNull
    public final ImageView faviconImage;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView relativeDateText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView tagsText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusSeparator;
    @NonNull
    public final TextView statusText;

    /**
     * Parameters start with menuButton, shareButton and readerButton, which is not the order the
     * fields are declared in, so callers must pass views in this constructor order or buttons end
     * up swapped.
     */
    public ProgressItemBinding(Object obj, View view, ImageView menuButton, ImageView shareButton, ImageView readerButton, ImageView backgroundIcon, ConstraintLayout contentLayout, FrameLayout swipeContainer, TextView urlText, TextView descriptionText,
                             TextView readingTimeText, ImageView faviconImage, FrameLayout rootLayout, ProgressBar progressBar, TextView relativeDateText,
                             TextView dateText, TextView tagsText, TextView titleText, TextView statusSeparator, TextView statusText) {
        // The 0 is ViewDataBinding's count of observable local fields, so this binding registers
        // no change listeners of its own.
        super(obj, view, 0);
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.readerButton = readerButton;
        this.backgroundIcon = backgroundIcon;
        this.contentLayout = contentLayout;
        this.swipeContainer = swipeContainer;
        this.urlText = urlText;
        this.descriptionText = descriptionText;
        this.readingTimeText = readingTimeText;
        this.faviconImage = faviconImage;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.relativeDateText = relativeDateText;
        this.dateText = dateText;
        this.tagsText = tagsText;
        this.titleText = titleText;
        this.statusSeparator = statusSeparator;
        this.statusText = statusText;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

}
