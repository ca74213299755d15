/*
 * Abstract base that stores the help-search dialog's included toolbar binding and seven views in
 * final fields, assigned once from the constructor's parameters in order.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_dialog_help_search that code reads.
 */
public abstract class FragmentDialogHelpSearchBindingBase extends ViewDataBinding {
    public final DialogIncludeBinding toolbarInclude;
    public final EditText articleInput;
    public final EditText descriptionInput;
    public final EditText keywordsInput;
    public final Button searchButton;
    /**
     * Typed as TextView rather than EditText, so only TextView methods are reachable through this
     * field.
     */
    public final TextView tagsInput;
    public final EditText titleInput;
    public final EditText urlInput;

    public FragmentDialogHelpSearchBindingBase(Object bindingComponent, View root, DialogIncludeBinding toolbarInclude, EditText articleInput, EditText descriptionInput, EditText keywordsInput, Button searchButton, TextView tagsInput, EditText titleInput, EditText urlInput) {
        // No local observable fields, which matches the subclass's onFieldChange that always
        // returns false.
        super(bindingComponent, root, 0);
        this.toolbarInclude = toolbarInclude;
        this.articleInput = articleInput;
        this.descriptionInput = descriptionInput;
        this.keywordsInput = keywordsInput;
        this.searchButton = searchButton;
        this.tagsInput = tagsInput;
        this.titleInput = titleInput;
        this.urlInput = urlInput;
    }
}
