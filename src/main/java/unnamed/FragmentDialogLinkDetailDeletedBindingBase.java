/*
 * Abstract base that keeps the deleted-link detail dialog's toolbar include and fifteen views in
 * final fields, assigned once by the constructor and read directly by screen code.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_dialog_link_detail_deleted that code reads.
 */
public abstract class FragmentDialogLinkDetailDeletedBindingBase extends ViewDataBinding {
    /**
     * The subclass calls invalidateAll and hasPendingBindings on this without a null check, so it
     * must be set.
     */
    public final DialogIncludeBinding toolbarLayout;
    public final TextView createdDate;
    public final TextView url;
    public final TextView description;
    public final TextView title;
    public final ImageView thumbnail;
    public final ImageView linkView;
    public final ImageView privateIcon;
    public final TextView syncStatus;
    public final ProgressBar progress;
    public final ImageView publicIcon;
    public final TextView privacyLabel;
    public final TextView readingTime;
    public final TextView createdRelative;
    public final TextView domain;
    public final TextView tags;

    /**
     * Parameter order, not field or layout order, is the contract: create() must pass created_date
     * first and tags last, and swapping two neighbours of the same type still compiles.
     */
    public FragmentDialogLinkDetailDeletedBindingBase(Object bindingComponent, View root, DialogIncludeBinding toolbarLayout, TextView createdDate, TextView url, TextView description, TextView title, ImageView thumbnail, ImageView linkView, ImageView privateIcon, TextView syncStatus, ProgressBar progress, ImageView publicIcon, TextView privacyLabel, TextView readingTime, TextView createdRelative, TextView domain, TextView tags) {
        // No local observable fields, so the subclass's onFieldChange never sees a change.
        super(bindingComponent, root, 0);
        this.toolbarLayout = toolbarLayout;
        this.createdDate = createdDate;
        this.url = url;
        this.description = description;
        this.title = title;
        this.thumbnail = thumbnail;
        this.linkView = linkView;
        this.privateIcon = privateIcon;
        this.syncStatus = syncStatus;
        this.progress = progress;
        this.publicIcon = publicIcon;
        this.privacyLabel = privacyLabel;
        this.readingTime = readingTime;
        this.createdRelative = createdRelative;
        this.domain = domain;
        this.tags = tags;
    }
}
