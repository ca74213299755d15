/*
 * Declares an abstract data-binding holder for the link detail edit dialog that keeps thirteen
 * final references: twelve widgets plus the nested binding of the included toolbar. The
 * constructor only stores what it is given. A subclass must find the views itself and pass them in
 * the parameter order shown, because several parameters share a type and a swapped pair would
 * still compile.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import eu.galsano.stakali.ui.views.TagCompletionView;

/**
 * Holds the views of fragment_dialog_link_detail_edit that code reads.
 */
public abstract class FragmentDialogLinkDetailEditBindingBase extends ViewDataBinding {
    /**
     * Holds the included toolbar's own binding object rather than a view, so it carries its own
     * binding state.
     */
    public final DialogIncludeBinding toolbarBinding;
    public final TextView contentView;
    public final TextView dateTimeText;
    public final EditText titleInput;
    public final TextView dateText;
    public final ImageView previewImage;
    public final ImageView linkIcon;
    public final SwitchCompat privateSwitch;
    public final ProgressBar loadingView;
    public final TagCompletionView tagInput;
    public final EditText urlInput;
    public final TextView readingTimeText;
    public final EditText descriptionInput;

    public FragmentDialogLinkDetailEditBindingBase(Object bindingComponent, View root, DialogIncludeBinding toolbarBinding, TextView contentView, TextView dateTimeText, EditText titleInput, TextView dateText, ImageView previewImage, ImageView linkIcon, SwitchCompat privateSwitch, ProgressBar loadingView, TagCompletionView tagInput, EditText urlInput, TextView readingTimeText, EditText descriptionInput) {
        // The third argument tells ViewDataBinding that this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        this.toolbarBinding = toolbarBinding;
        this.contentView = contentView;
        this.dateTimeText = dateTimeText;
        this.titleInput = titleInput;
        this.dateText = dateText;
        this.previewImage = previewImage;
        this.linkIcon = linkIcon;
        this.privateSwitch = privateSwitch;
        this.loadingView = loadingView;
        this.tagInput = tagInput;
        this.urlInput = urlInput;
        this.readingTimeText = readingTimeText;
        this.descriptionInput = descriptionInput;
    }
}
