/*
 * Token field for tag strings. Each token is the typed text shown in a plain TextView, and a
 * repeated tag is rejected only when allowDuplicates is false.
 */
package eu.galsano.stakali.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;

/**
 * The tag field of the link forms: each tag is a token shown as a chip.
 */
public class TagCompletionView extends TokenCompleteTextView<String> {
    public boolean allowDuplicates = true;
    public boolean splitOnPaste;

    public TagCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        return view;
    }

    @Override
    protected String defaultObject(String completionText) {
        // The typed text becomes the token unchanged, so text matching no suggestion still becomes
        // a tag.
        return completionText;
    }

    @Override
    public boolean shouldIgnoreToken(String tag) {
        // With allowDuplicates at its default of true this is always false, so repeats are kept.
        // Otherwise a tag already in getObjects() is ignored.
        return !allowDuplicates && getObjects().contains(tag);
    }
}
