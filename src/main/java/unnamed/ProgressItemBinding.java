package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one progress item layout; every field is non-null.
 */
public abstract class ProgressItemBinding extends BindingBase {
    /**
     * Always 0; it is assigned only in the static block.
     */
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final ImageView countView;
    @NonNull
    public final ImageView extraIconView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView titleView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final FrameLayout firstFrameLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout secondFrameLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;
    @NonNull
    public final TextView sixthTextView;
    @NonNull
    public final TextView seventhTextView;
    @NonNull
    public final TextView eighthTextView;
    @NonNull
    public final TextView ninthTextView;

    /**
     * The first four ImageViews come in a different order from the field declarations. All share
     * one type, so a swapped argument still compiles and binds the wrong view.
     */
    public ProgressItemBinding(Object obj, View view, ImageView iconView, ImageView extraIconView, ImageView countView, ImageView titleView, ConstraintLayout constraintLayout, FrameLayout firstFrameLayout, TextView firstTextView, TextView secondTextView,
                             TextView thirdTextView, ImageView imageView, FrameLayout secondFrameLayout, ProgressBar progressBar, TextView fourthTextView,
                             TextView fifthTextView, TextView sixthTextView, TextView seventhTextView, TextView eighthTextView, TextView ninthTextView) {
        // Passes 0 as the base binding's third argument.
        super(obj, view, 0);
        this.iconView = iconView;
        this.extraIconView = extraIconView;
        this.countView = countView;
        this.titleView = titleView;
        this.constraintLayout = constraintLayout;
        this.firstFrameLayout = firstFrameLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.imageView = imageView;
        this.secondFrameLayout = secondFrameLayout;
        this.progressBar = progressBar;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.ninthTextView = ninthTextView;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

}
