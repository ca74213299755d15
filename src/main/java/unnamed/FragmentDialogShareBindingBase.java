/*
 * Declares the abstract holder for the share dialog's eleven references: ten widgets and the
 * included toolbar binding. Its constructor stores the arguments as they arrive, so the subclass
 * decides which mapped slot fills which field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.ui.views.TagCompletionView;

/**
 * Holds the views of fragment_dialog_share that code reads.
 */
public abstract class FragmentDialogShareBindingBase extends ViewDataBinding {
    /**
     * The included toolbar's binding, which the subclass invalidates, checks and executes together
     * with its own state.
     */
    public final DialogIncludeBinding toolbarLayout;
    public final EditText descriptionInput;
    /**
     * These two progress bars sit beside the title and description inputs; the subclass fills them
     * from slots 7 and 5.
     */
    public final ProgressBar descriptionProgress;
    public final ProgressBar titleProgress;
    public final SwitchCompat privateSwitch;
    public final ProgressBar loadingView;
    public final TagCompletionView tagInput;
    public final EditText titleInput;
    public final EditText urlInput;
    public final TextView dateView;
    public final TextView readingTimeView;

    /**
     * Views of the same type sit next to each other here (three ProgressBars, three EditTexts), so
     * swapping two of them by position still compiles; the caller's order alone decides which view
     * lands in which field.
     */
    public FragmentDialogShareBindingBase(Object bindingComponent, View root, DialogIncludeBinding toolbarLayout, EditText descriptionInput, ProgressBar descriptionProgress, ProgressBar titleProgress, SwitchCompat privateSwitch, ProgressBar loadingView, TagCompletionView tagInput, EditText titleInput, EditText urlInput, TextView dateView, TextView readingTimeView) {
        super(bindingComponent, root, 0);
        this.toolbarLayout = toolbarLayout;
        this.descriptionInput = descriptionInput;
        this.descriptionProgress = descriptionProgress;
        this.titleProgress = titleProgress;
        this.privateSwitch = privateSwitch;
        this.loadingView = loadingView;
        this.tagInput = tagInput;
        this.titleInput = titleInput;
        this.urlInput = urlInput;
        this.dateView = dateView;
        this.readingTimeView = readingTimeView;
    }
}
