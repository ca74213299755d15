/*
 * Holds the nineteen views of the link detail page as public final fields set once by the
 * constructor, with 0 observed fields registered. LinkPageFragment fills many of them from a Link
 * and its LinkContent, and loads either the link's URL or the stored article into webView.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_link_detail (both forms) that code reads.
 */
public abstract class LinkDetailBinding extends ViewDataBinding {
    public final TextView dateView;
    public final TextView urlView;
    public final TextView descriptionView;
    public final FrameLayout headerImageLayout;
    public final TextView titleView;
    public final ImageView thumbnail;
    public final ImageView faviconView;
    /**
     * LinkPageFragment toggles privateIcon and publicIcon as a pair from the link's private
     * status: one is VISIBLE and the other GONE.
     */
    public final ImageView privateIcon;
    public final TextView privacyView;
    /**
     * Made VISIBLE when LinkPageFragment.fetch starts reading the page, and INVISIBLE again by
     * showError.
     */
    public final ProgressBar loadingView;
    public final ImageView publicIcon;
    public final TextView relativeDateView;
    public final TextView tagsView;
    /**
     * Hidden with GONE unless total reading time was requested and is positive; under 60 seconds a
     * fixed string is shown, otherwise whole minutes, so 150 seconds gives 2.
     */
    public final TextView readingTimeView;
    public final TextView domainView;
    public final TextView statusView;
    public final WebView webView;
    public final RelativeLayout webLayout;
    public final ProgressBar progress;

    public LinkDetailBinding(Object bindingComponent, View root, TextView dateView, TextView urlView, TextView descriptionView, FrameLayout headerImageLayout, TextView titleView, ImageView thumbnail, ImageView faviconView, ImageView privateIcon, TextView privacyView, ProgressBar loadingView, ImageView publicIcon, TextView relativeDateView, TextView tagsView, TextView readingTimeView, TextView domainView, TextView statusView, WebView webView, RelativeLayout webLayout, ProgressBar progress) {
        super(bindingComponent, root, 0);
        this.dateView = dateView;
        this.urlView = urlView;
        this.descriptionView = descriptionView;
        this.headerImageLayout = headerImageLayout;
        this.titleView = titleView;
        this.thumbnail = thumbnail;
        this.faviconView = faviconView;
        this.privateIcon = privateIcon;
        this.privacyView = privacyView;
        this.loadingView = loadingView;
        this.publicIcon = publicIcon;
        this.relativeDateView = relativeDateView;
        this.tagsView = tagsView;
        this.readingTimeView = readingTimeView;
        this.domainView = domainView;
        this.statusView = statusView;
        this.webView = webView;
        this.webLayout = webLayout;
        this.progress = progress;
    }
}
