/*
 * Holds a link form's two text inputs and their container views as public final fields set once by
 * the constructor, with no observed fields registered.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a link form that code reads.
 */
public abstract class LinkFormBinding extends ViewDataBinding {
    public final EditText headerInput;
    public final EditText descriptionInput;
    public final View headerContainer;
    public final View descriptionContainer;

    /**
     * The two inputs share a type, as do the two containers, so argument order alone decides which
     * field gets which view.
     */
    public LinkFormBinding(Object bindingComponent, View root, EditText headerInput, EditText descriptionInput, View headerContainer, View descriptionContainer) {
        super(bindingComponent, root, 0);
        this.headerInput = headerInput;
        this.descriptionInput = descriptionInput;
        this.headerContainer = headerContainer;
        this.descriptionContainer = descriptionContainer;
    }
}
