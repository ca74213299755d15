package eu.galsano.stakali.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

/**
 * The tag input of the edit and share dialogs, as far as their layouts need it: a view they can
 * inflate. Its token behaviour comes with the edit screen.
 */
public class TagCompletionView extends AppCompatMultiAutoCompleteTextView {
    public TagCompletionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
