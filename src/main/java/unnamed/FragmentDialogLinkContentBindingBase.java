/*
 * Abstract base that stores the link content dialog's toolbar include, WebView and ProgressBar in
 * final fields assigned once in constructor order.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_dialog_link_content that code reads.
 */
public abstract class FragmentDialogLinkContentBindingBase extends ViewDataBinding {
    public final DialogIncludeBinding toolbarLayout;
    public final WebView webView;
    public final ProgressBar progress;

    public FragmentDialogLinkContentBindingBase(Object bindingComponent, View root, DialogIncludeBinding toolbarLayout, WebView webView, ProgressBar progress) {
        // Zero local fields, which matches the subclass's onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
        this.progress = progress;
    }
}
