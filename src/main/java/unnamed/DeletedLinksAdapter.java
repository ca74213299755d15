/*
 * Shows deleted links in a RecyclerView and reacts to taps and swipes on each row. The constructor
 * reads layoutMode once from preferences, and both onCreateViewHolder and onBindViewHolder switch
 * on it, so every row in one adapter uses the same holder type. bindLinkView fills the fields all
 * layouts share, and ellipsizeTags shortens the tag line once its layout is known. Taps in the
 * holders lead to openLink, showLinkDetail, showArticleContent, handleLinkStatus or a bottom
 * sheet; a left swipe asks before deleting, and other swipe results restore the link. The links
 * list and the one-shot expandedPosition marker are state that callers and the listeners share
 * with the binding code.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.cocosw.bottomsheet.BottomSheet;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.model.objectbox.LinkDeleted;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing SwipeableItemAdapter lets the swipe manager call onGetSwipeReactionType and
 * onSwipeItem for each row; the holders provide the view that slides through
 * getSwipeableContainerView.
 */
public final class DeletedLinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeableItemAdapter<RecyclerView.ViewHolder> {
    /**
     * Maximum row height in pixels for rows that show a description; collapsedHeight is the
     * matching value for rows without one.
     */
    public final int expandedHeight;
    public final AppComponent thumbnailLoader;
    public final Context context;
    /**
     * Weak reference to the host view; only showArticleContent reads it, to anchor its toast, and
     * returns without doing anything once the view has been collected.
     */
    public final WeakReference<View> viewRef;
    public final VectorDrawableCompat placeholderIcon;
    public final SimpleDateFormat dateFormat;
    /**
     * Read once in the constructor; when false, every layout that has a reading time view hides it
     * with GONE instead of calling bindReadingTime.
     */
    public final Boolean showReadingTime;
    /**
     * Parsed from a string preference; base onClick uses it for layout 3 to pick between the
     * "view" and "read" sheet entries. A stored value that is not numeric makes Integer.valueOf
     * throw NumberFormatException in the constructor.
     */
    public final Integer displayMode;
    /**
     * Always true here, so every onClick subtracts one from the adapter position before looking up
     * a link.
     */
    public final boolean hasHeader;
    public final boolean isAccountLocal;
    public final int collapsedHeight;
    public final Context appContext;
    /**
     * One-shot marker: -1 means none. handleLinkStatus and LinkStatusClickListener set it to a
     * row, and bindLinkView shows that row's progress bar and then resets it to -1.
     */
    public int expandedPosition = -1;
    public final int layoutMode;
    public final FragmentManager fragmentManager;
    /**
     * Read by getItemCount, getItemId and getLink; other code fills or replaces it and must notify
     * the adapter afterwards.
     */
    public List<LinkDeleted> links = new ArrayList<>();
    /**
     * Holds the most recent detail dialog that showLinkDetail created; each call replaces it.
     */
    public LinkDeletedDetailFragment detailFragment;

    public DeletedLinksAdapter(Context baseContext, View view, AppComponent icons, FragmentManager fragmentManager) {
        // Stable ids come from getItemId, which returns each link's internal id; RecyclerView only
        // allows this setting to change before observers are registered.
        setHasStableIds(true);
        context = baseContext;
        // Resources, preferences, colours and startActivity go through the application context,
        // while dialogs and the bottom sheet are built on context.
        appContext = baseContext.getApplicationContext();
        this.viewRef = new WeakReference<>(view);
        this.thumbnailLoader = icons;
        this.hasHeader = true;
        this.fragmentManager = fragmentManager;

        showReadingTime = ContextUtils.isReadingTimeShown(appContext);
        isAccountLocal = ContextUtils.isAccountLocal(appContext);

        // Fixed for the life of the adapter; a changed layout preference takes effect only in a
        // new adapter.
        layoutMode = ContextUtils.getLayoutMode(appContext);

        // One formatter shared by every bind; the pattern gives day/month/year, a dash, and the
        // time on a 24-hour clock.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault());

        // Maximum item heights in dp, with and without description
        int expanded = 0;
        int collapsed = 0;
        // Dividing the dimension in pixels by the density gives dp. For example, 300 px at density
        // 2.0 gives expanded 150 dp and collapsed 110 dp. A layoutMode outside 0..3 leaves both
        // heights at 0.
        if (layoutMode == 0) {
            expanded = (int) (appContext.getResources().getDimension(2131165373) / appContext.getResources().getDisplayMetrics().density);
            collapsed = expanded - 40;
        } else if (layoutMode == 1) {
            expanded = (int) (appContext.getResources().getDimension(2131165375) / appContext.getResources().getDisplayMetrics().density);
            collapsed = expanded - 40;
        } else if (layoutMode == 2) {
            expanded = (int) (appContext.getResources().getDimension(2131165374) / appContext.getResources().getDisplayMetrics().density);
            collapsed = expanded - 40;
        } else if (layoutMode == 3) {
            expanded = (int) (appContext.getResources().getDimension(2131165376) / appContext.getResources().getDisplayMetrics().density);
            // Layout 3 uses the same height with or without a description; its holder has no
            // description view, so bindLinkView always applies expandedHeight there.
            collapsed = expanded;
        }

        // The dp values go back to pixels here; the earlier (int) cast drops any fraction, so
        // 150.6 dp becomes 150 before this conversion.
        expandedHeight = LinkTextUtils.dpToPx(appContext, expanded);
        collapsedHeight = LinkTextUtils.dpToPx(appContext, collapsed);

        // One drawable instance is set on every row's faviconView by bindLinkView;
        // VectorDrawableCompat.create returns null if the resource cannot be inflated.
        placeholderIcon = VectorDrawableCompat.create(
                appContext.getResources(),
                2131230965,
                null
        );

        ContextUtils.isLoggedIn(appContext);
        SharedPreferences preferences = ContextUtils.getPreferences(appContext);
        // The stored string falls back to a default string resource and is parsed with
        // Integer.valueOf.
        displayMode = Integer.valueOf(preferences.getString(appContext.getString(2131886311),
                        appContext.getResources().getString(2131886349))
        );
    }

    /**
     * Posts the link's URL on the default EventBus; the subscriber decides how to open it. The
     * position must be inside links, because getLink returns null outside that range.
     */
    public static void openLink(DeletedLinksAdapter adapter, int position) {
        LinkDeleted link = adapter.getLink(position);
        EventBus.getDefault().post(new OpenLinkEvent(link.getUrl()));
    }

    public static void showLinkDetail(DeletedLinksAdapter adapter, int position) {
        LinkDeleted link = adapter.getLink(position);

        final long created = link.getCreated().getTime();
        // -1 stands for a link that has no update time, so the detail dialog gets a long in every
        // case.
        final long updated = link.getUpdated() != null ? link.getUpdated().getTime() : -1;
        final long linkId = link.getId();
        final boolean showTotalReadingTime = adapter.showReadingTime;

        LinkDeletedDetailFragment fragment = new LinkDeletedDetailFragment();
        Bundle args = new Bundle();
        args.putLong("LINK_ID", linkId);
        args.putBoolean("SHOW_TOTAL_READING_TIME", showTotalReadingTime);
        args.putLong("created", created);
        args.putLong("updated", updated);
        args.putBoolean("IS_ACCOUNT_LOCAL", adapter.isAccountLocal);
        fragment.setArguments(args);
        // Kept on the adapter so the dialog shown below is the same instance that was just
        // configured.
        adapter.detailFragment = fragment;

        FragmentManager fm = adapter.fragmentManager;
        FragmentTransaction ft = fm.beginTransaction();
        // Removing an earlier dialog with the same tag in the same transaction keeps at most one
        // detail dialog; addToBackStack lets Back pop it, and show commits the transaction.
        Fragment prev = fm.findFragmentByTag("FRAGMENT_DIALOG_LINK_DELETED_DETAIL");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        adapter.detailFragment.show(ft, "FRAGMENT_DIALOG_LINK_DELETED_DETAIL");
    }

    /**
     * Shows the stored reader article for the link in a dialog, or a toast when there is no
     * article text. Nothing happens once the host view has been collected, because the toast needs
     * it as an anchor.
     */
    public static void showArticleContent(DeletedLinksAdapter adapter, LinkDeleted link) {
        View view = null;
        if (adapter.viewRef.get() != null) {
            view = adapter.viewRef.get();
        } else {
            return;
        }
        String url = link.getUrl();
        String title = link.getTitle();

        // Content is looked up by URL, the same key onBindViewHolder and the bottom sheet use.
        String articleContent = DatabaseHolder.getContent(url).getArticle();
        boolean hasArticleContent = !TextUtils.isEmpty(articleContent);

        if (hasArticleContent) {
            LinkContentFragment fragment = new LinkContentFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("url", url);
            fragment.setArguments(args);

            FragmentManager fm = adapter.fragmentManager;
            FragmentTransaction ft = fm.beginTransaction();
            // Same replace-then-show pattern as showLinkDetail, under its own tag, so the article
            // and detail dialogs do not replace each other.
            Fragment prev = fm.findFragmentByTag("FRAGMENT_DIALOG_CONTENT");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            fragment.show(ft, "FRAGMENT_DIALOG_CONTENT");

        } else {
            ToastUtils.show(view, "Aucun article disponible");
        }
    }

    @Override
    public final long getItemId(int position) {
        // Out-of-range positions return NO_ID instead of throwing, which can happen while the list
        // changes underneath a pending layout.
        if (position >= 0 && position < links.size()) {
            return links.get(position).getInternalId();
        }

        return RecyclerView.NO_ID;
    }

    /**
     * Each cast matches the holder type onCreateViewHolder creates for the same final
     * layoutMode. Any other layoutMode binds nothing except hiding the reader button.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseLinkViewHolder viewHolder = (BaseLinkViewHolder) holder;
        LinkDeleted link = getLink(position);
        // Content is fetched on every bind; the reading time and thumbnail code below both depend
        // on it.
        LinkContent content = DatabaseHolder.getContent(link.getUrl());

        switch (layoutMode) {
            case 1:
                // Layout 1: the thumbnail goes into previewView, which is the same image view as
                // faviconView, so it replaces the placeholder that bindLinkView set.
                ThumbnailLinkViewHolder thumbViewHolder = (ThumbnailLinkViewHolder) viewHolder;

                bindLinkView(thumbViewHolder, link, position);

                if (showReadingTime) {
                    bindReadingTime(content, thumbViewHolder);
                } else {
                    thumbViewHolder.readingTimeView.setVisibility(View.GONE);
                }

                thumbViewHolder.urlView.setText(link.getUrl());
                // The domain string goes only to the thumbnail loader in this layout; no domain
                // text view is filled.
                final String finalCategory = LinkTextUtils.getDeletedDisplayDomain(content, link);
                ((AppComponentImpl) thumbnailLoader).loadThumbnail(thumbViewHolder.previewView, null, content, finalCategory);
                break;
            case 2:
                CompactLinkViewHolder compactViewHolder = (CompactLinkViewHolder) viewHolder;

                bindLinkView(compactViewHolder, link, position);

                if (showReadingTime) {
                    bindReadingTime(content, compactViewHolder);
                } else {
                    compactViewHolder.readingTimeView.setVisibility(View.GONE);
                }

                compactViewHolder.urlView.setText(link.getUrl());
                break;
            case 3:
                // Layout 3 has no reading time or URL views; the URL is stored as the headline's
                // tag instead.
                DetailedLinkViewHolder detailedViewHolder = (DetailedLinkViewHolder) viewHolder;

                bindLinkView(detailedViewHolder, link, position);
                detailedViewHolder.headlineView.setTag(link.getUrl());

                final String detailedCategory = LinkTextUtils.getDeletedDisplayDomain(content, link);
                ((AppComponentImpl) thumbnailLoader).loadThumbnail(detailedViewHolder.iconView, null, content, detailedCategory);
                break;
            case 0:
                // Layout 0 is the only one that fills a domain text and passes both a thumbnail
                // view and a separate icon view to the loader.
                CardLinkViewHolder cardViewHolder = (CardLinkViewHolder) viewHolder;

                bindLinkView(cardViewHolder, link, position);

                if (showReadingTime) {
                    bindReadingTime(content, cardViewHolder);
                } else {
                    cardViewHolder.readingTimeView.setVisibility(View.GONE);
                }
                cardViewHolder.urlView.setText(link.getUrl());

                final String category = LinkTextUtils.getDeletedDisplayDomain(content, link);
                cardViewHolder.domainView.setText(category);
                ((AppComponentImpl) thumbnailLoader).loadThumbnail(
                        cardViewHolder.thumbnail,
                        cardViewHolder.iconView,
                        content,
                        category
                );
                break;
        }

        // The reader button is hidden for every row in this list.
        viewHolder.readerIconView.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read; the holder type comes from layoutMode alone, and any unknown
        // value falls through to the card layout.
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RecyclerView.ViewHolder viewHolder;
        switch (layoutMode) {
            case 1:
                final ItemLinkThumbnailBinding itemBinding = DataBindingUtil.inflate(
                        inflater, 2131492956, parent, false);
                viewHolder = new ThumbnailLinkViewHolder(itemBinding);
                break;
            case 2:
                final ItemLinkTextBinding compactBinding = DataBindingUtil.inflate(
                        inflater, 2131492955, parent, false);
                viewHolder = new CompactLinkViewHolder(compactBinding);
                break;
            case 3:
                final ItemLinkTitleBinding detailedLinkItemBinding =
                        DataBindingUtil.inflate(
                                inflater, 2131492957, parent, false);
                viewHolder = new DetailedLinkViewHolder(detailedLinkItemBinding);
                break;
            case 0:
            default:
                ItemLinkFullBinding linkItemBinding = DataBindingUtil.inflate(
                        inflater, 2131492953, parent, false);
                viewHolder = new CardLinkViewHolder(linkItemBinding);
                break;
        }
        return viewHolder;
    }

    @Override
    public final int onGetSwipeReactionType(RecyclerView.ViewHolder holder, int position, int x, int y) {
        // Every row can be swiped in both horizontal directions.
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public final SwipeResultAction onSwipeItem(RecyclerView.ViewHolder holder, int position, int result) {
        // A cancelled swipe does nothing and a left swipe asks for confirmation before deleting.
        // Any other result runs OpenArticleSwipeAction, whose perform calls
        // LinkDeletedUtils.restoreLink without a dialog.
        if (result == SwipeableItemConstants.RESULT_CANCELED) {
            return new SwipeResultActionDefault();
        } else if (result == SwipeableItemConstants.RESULT_SWIPED_LEFT) {
            // The position is captured at swipe time; the action looks the link up again when it
            // runs.
            return new DeleteSwipeAction(position);
        } else {
            return new OpenArticleSwipeAction(position);
        }
    }

    @Override
    public final void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int type) {
    }

    @Override
    public final void onSwipeItemStarted(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Returns null for any position outside 0..size-1; callers such as openLink and showLinkDetail
     * dereference the result directly.
     */
    public final LinkDeleted getLink(final int position) {
        if (position >= 0 && position < links.size()) {
            return links.get(position);
        }

        return null;
    }

    /**
     * For a link in ERROR state, asks the user which status update to apply. For any other state,
     * it marks the row for the progress bar and requests an update with action -1, the same action
     * the dialog's neutral button sends through LinkStatusClickListener.
     */
    public final void handleLinkStatus(LinkDeleted link, final int position, boolean isInternetError) {
        final int status = link.getStatus();
        final Context context = appContext;
        if (status == LinkDeleted.ERROR) {
            // Failed links ask the user which status update to apply
            DialogHolder callback =
                    DialogHolder.wrap(new LinkStatusClickListener(position, this, link));
            // Base prompt; a cause line may be put in front of it below.
            String message = context.getString(2131887129);
            // When the caller reports a network failure and the link carries an error message, the
            // mapped cause goes on its own line, giving "cause\nprompt".
            if (isInternetError && !TextUtils.isEmpty(link.getErrorMsg())) {
                // The raw error message is mapped through an array resource to a readable text,
                // which is then inserted into a format string.
                String cause = LinkTextUtils.getMappedValue(context.getResources(), link.getErrorMsg(), 2130903046);
                cause = MessageFormat.format(context.getString(2131886120), cause);
                message = cause + "\n" + message;
            }
            // The dialog is built on context rather than appContext, because showing a dialog
            // needs a window, which the application context cannot provide.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setMessage(message);
            // All three buttons share one wrapped LinkStatusClickListener, which maps negative to
            // 1, positive to 0 and neutral to -1.
            builder.setNeutralButton(2131887040, callback);
            builder.setPositiveButton(2131887125, callback);
            builder.setNegativeButton(2131887041, callback);
            final Dialog dialog = builder.create();
            dialog.show();
            callback.clearOnDetach(dialog);
        } else {
            // expandedPosition is set before notifyItemChanged, so the next bind of this position
            // shows the progress bar.
            expandedPosition = position;
            notifyItemChanged(position);
            // -1 is the status action sent to LinkContentHelper.updateStatus, matching the neutral
            // button of the ERROR dialog.
            LinkContentHelper.updateStatus(context, link.getId(), -1);
        }
    }

    public final void bindLinkView(BaseLinkViewHolder viewHolder, LinkDeleted link, int position) {
        // Example: handleLinkStatus(link, 4, …) sets expandedPosition to 4. The next bind of row 4
        // shows the bar and resets the marker, so a later rebind, such as after scrolling, hides
        // the bar again. A visible bar makes the subclass onClick handlers ignore taps.
        if (expandedPosition == position) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            expandedPosition = -1;
        } else {
            // INVISIBLE rather than GONE, so the bar keeps its space and rows do not shift when it
            // appears.
            viewHolder.progressBar.setVisibility(View.INVISIBLE);
        }

        // set default icon
        viewHolder.faviconView.setImageDrawable(placeholderIcon);

        // Set title/headline
        Spanned htmlParsed = LinkTextUtils.fromHtmlCompat(link.getTitle());
        viewHolder.headlineView.setText(htmlParsed);

        final ConstraintLayout rootLayout = viewHolder.rootLayout;

        // descriptionView is null only for the detailed layout, which always gets expandedHeight.
        if (viewHolder.descriptionView != null) {
            // A description made only of whitespace counts as empty and gives the shorter
            // collapsed height.
            if (TextUtils.isEmpty(link.getDescription().trim())) {
                rootLayout.setMaxHeight(collapsedHeight);
                viewHolder.descriptionView.setVisibility(View.GONE);
            } else {
                rootLayout.setMaxHeight(expandedHeight);
                viewHolder.descriptionView.setVisibility(View.VISIBLE);
                // Markdown descriptions are rendered through Markwon; plain text goes through the
                // joining and shortening below.
                if (LinkTextUtils.isMarkdownText(link.getDescription())) {
                    viewHolder.descriptionView.setText(
                            LinkTextUtils.createMarkwon(context).toMarkdown(link.getDescription()));
                } else {
                    String str = link.getDescription();
                    // replaceAll treats the separator as a regular expression; with "\n",
                    // "first\nsecond" becomes "firstsecond" with no space added.
                    String lineSeparator = System.getProperty("line.separator");
                    str = str.replaceAll(lineSeparator, "");
                    // Only text longer than 140 characters is shortened, to 120; text of 121 to
                    // 140 characters is shown whole.
                    if (str.length() > 140) {
                        // Truncate long descriptions to 120 chars
                        viewHolder.descriptionView.setText(TextShortener.shorten(120, str));
                    } else {
                        viewHolder.descriptionView.setText(str);
                    }
                }
            }
        } else {
            rootLayout.setMaxHeight(expandedHeight);
        }

        //set user friendly creation date
        if (viewHolder.relativeDateView != null) {
            // The relative creation time is written into relativeDateView, which is null in the
            // detailed layout.
            viewHolder.relativeDateView.setText(LinkTextUtils.formatRelativeTime(link.getCreated(), appContext));
        }

        // The absolute date always shows, next to the relative time when the layout has one.
        String date = dateFormat.format(link.getCreated());
        viewHolder.dateView.setText(date);

        // Local accounts have nothing to sync, so both sync indicators are hidden whatever the
        // link's status.
        if (isAccountLocal) {
            viewHolder.syncIcon.setVisibility(View.GONE);
            viewHolder.syncLabel.setVisibility(View.GONE);
        } else {
            // Show the sync status of the link
            switch (link.getStatus()) {
                case LinkDeleted.SYNCED:
                    viewHolder.syncIcon.setVisibility(View.GONE);
                    viewHolder.syncLabel.setVisibility(View.GONE);
                    viewHolder.syncLabel.setText(
                            LinkTextUtils.buildSpannedLabel(appContext,
                                    "SYNCED",
                                    2131100432,
                                    android.R.color.white)

                    );
                    break;
                case LinkDeleted.UNSYNCED:
                    viewHolder.syncIcon.setVisibility(View.VISIBLE);
                    viewHolder.syncLabel.setVisibility(View.VISIBLE);
                    viewHolder.syncLabel.setText(
                            LinkTextUtils.buildSpannedLabel(appContext,
                                    "UNSYNCED",
                                    2131099673,
                                    android.R.color.white)
                    );
                    break;
                case LinkDeleted.ERROR:
                    viewHolder.syncIcon.setVisibility(View.VISIBLE);
                    viewHolder.syncLabel.setVisibility(View.VISIBLE);
                    viewHolder.syncLabel.setText(
                            LinkTextUtils.buildSpannedLabel(appContext,
                                    "ERROR",
                                    2131100438,
                                    android.R.color.white)
                    );
                    break;
            }
        }

        // The headline colour shows whether the link is private; each branch sets a colour so
        // recycled rows never keep the previous one.
        if (link.isPrivateStatus()) {
            int privateTextColor = ContextCompat.getColor(appContext, 2131099673);
            viewHolder.headlineView.setTextColor(privateTextColor);
        } else {
            int publicTextColor = ContextCompat.getColor(appContext, 2131100432);
            viewHolder.headlineView.setTextColor(publicTextColor);
        }

        TextView tags = viewHolder.tagsView;

        // Tags are shown unless the list is null or empty, or holds a single blank entry; for
        // example [" "] shows the placeholder label from buildLabelSpan.
        if (link.getTags() != null && link.getTags().size() > 0 && (link.getTags().size() != 1
                || link.getTags().get(0).trim().length() != 0)) {
            List<String> linkTags = link.getTags();
            // Sorts the list returned by getTags in place, so ["b","a"] is displayed as "a b".
            Collections.sort(linkTags);

            tags.setText(
                    LinkTextUtils.buildSpannedText(
                            appContext,
                            linkTags,
                            2131100432,
                            android.R.color.white,
                            12
                    )
            );

            final WeakReference<TextView> tagsRef = new WeakReference<>(tags);

            // ellipsizeTags needs the laid-out line count. When isDirty is true it runs at once;
            // otherwise a global layout listener runs it after the next layout and removes itself
            // first, so it fires only once.
            if (tags.isDirty()) {
                ellipsizeTags(tagsRef);
            } else {
                tags.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public final void onGlobalLayout() {
                                viewHolder.tagsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ellipsizeTags(tagsRef);
                            }
                        });
            }

        } else {
            // No tags: a placeholder label is shown instead of leaving the previous row's tags.
            tags.setText(LinkTextUtils.buildLabelSpan(context));
        }
    }

    /**
     * Trims the tag line to the TextView's maxLines, keeping the leading tags that fit and
     * replacing the rest with a "+N" chip. It reads the laid-out text through the reference, so it
     * must run after layout.
     */
    public final void ellipsizeTags(WeakReference<TextView> tagsRef) {
        int cut = -1;

        // Decide which items to display
        int maxLines = tagsRef.get().getMaxLines();
        if (tagsRef.get().getLineCount() > maxLines) {
            // cut is the character offset where the last allowed line ends; for maxLines 2 and 3
            // laid-out lines, it is the end of line index 1.
            cut = tagsRef.get().getLayout().getLineEnd(maxLines - 1);

            // If that offset already reaches the end of the text, there is nothing to trim.
            if (tagsRef.get().getText().toString().length() <= cut) {
                cut = -1;
            }
        }

        if (cut != -1) {
            String[] split = tagsRef.get().getText().toString().split(" ");
            List<String> linkTags = new ArrayList<>();
            List<String> moreTags = new ArrayList<>();
            int lastIndex = 0;
            for (String s : split) {
                // lastIndex is the running end offset of each word plus its space. For words of
                // lengths 5, 4, 5 and 5 it goes 6, 11, 17, 23; with cut 18 (limit 15) the first
                // two are kept and the last two become "+2".
                lastIndex = s.length() + lastIndex + 1;

                // A tag is kept only if it ends at least 3 characters before cut; every later tag
                // is counted in moreTags.
                if (lastIndex < cut - 3) {
                    linkTags.add(s);
                } else {
                    moreTags.add(s);
                }
            }

            int moreItemsCount = moreTags.size();
            // Kept tags are sorted again, since they come from the space-split display text.
            Collections.sort(linkTags);

            SpannableStringBuilder linkTagsStyled = new SpannableStringBuilder();
            // Last entry counts the tags that do not fit
            linkTags.add("+" + moreItemsCount);

            // start tracks where each tag begins; each span covers only the tag's text and not its
            // trailing space, for example [0,5) for "alpha", with the next tag starting at 6.
            int start = 0;
            for (int i = 0; i < linkTags.size(); i++) {
                Context context = appContext;
                // The final "+N" entry gets a different colour resource from the tag chips.
                if (i == linkTags.size() - 1) {
                    linkTagsStyled.append(linkTags.get(i));
                    linkTagsStyled.append(" ");

                    TagSpan span = new TagSpan(context,
                            2131099673,
                            android.R.color.white,
                            12);

                    linkTagsStyled.setSpan(span, start, start + linkTags.get(i).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    linkTagsStyled.append(linkTags.get(i));
                    linkTagsStyled.append(" ");

                    TagSpan span = new TagSpan(context,
                            2131100432,
                            android.R.color.white,
                            12);
                    linkTagsStyled.setSpan(span, start, start + linkTags.get(i).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // +1 for the space
                start = linkTags.get(i).length() + start + 1;
            }

            // Replaces the full tag text only when trimming happened; otherwise the text from
            // bindLinkView stays.
            tagsRef.get().setText(linkTagsStyled);
        }

    }

    /**
     * Shows the total reading time from the stored content, or hides the view when there is none.
     */
    public final void bindReadingTime(LinkContent content, BaseLinkViewHolder holder) {
        int seconds = content.getTotalReadingTimeSeconds();
        TextView readingTime = holder.readingTimeView;
        if (seconds > 0) {
            // Integer division: 59 s gives 0 minutes and the fixed short string; 130 s gives 2 and
            // the plural string for 2.
            int minutes = content.getTotalReadingTimeSeconds() / 60;

            if (minutes < 1) {
                readingTime.setText(2131887097);
            } else {
                Resources res = appContext.getResources();
                String text =
                        res.getQuantityString(2131755015, minutes, minutes);
                readingTime.setText(text);
            }
            readingTime.setVisibility(View.VISIBLE);
        } else {
            // Zero or negative seconds use INVISIBLE, which keeps the row's layout, unlike the
            // GONE used when reading time is turned off.
            readingTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        return links.size();
    }

    /**
     * Shared holder with one constructor per binding. The detailed binding has no relative date,
     * description or reading time views, so those stay null, and bindLinkView checks
     * relativeDateView and descriptionView for null.
     */
    public class BaseLinkViewHolder extends AbstractSwipeableItemViewHolder
            implements View.OnClickListener {
        public final TextView syncIcon;
        public final TextView syncLabel;
        public final TextView headlineView;
        public final TextView relativeDateView;
        public final TextView dateView;
        public final TextView descriptionView;
        public final TextView readingTimeView;
        public final TextView tagsView;
        public final ImageView readerIconView;
        public final ProgressBar progressBar;
        public final ImageView faviconView;
        public final ConstraintLayout rootLayout;
        public final FrameLayout cardContainer;

        /**
         * Detailed layout: faviconView and the subclass iconView both point at iconImage.
         */
        public BaseLinkViewHolder(ItemLinkTitleBinding binding) {
            super(binding.getRoot());
            cardContainer = binding.swipeContainer;
            // The cast requires the swipe container's first child to be a CardView; taps on the
            // card go to onClick and, unless its id matches a case, to the detail dialog.
            CardView card = (CardView) cardContainer.getChildAt(0);
            rootLayout = binding.contentLayout;
            relativeDateView = null;
            descriptionView = null;
            readingTimeView = null;
            headlineView = binding.titleText;
            dateView = binding.dateText;
            syncIcon = binding.statusSeparator;
            syncLabel = binding.statusText;
            tagsView = binding.tagsText;
            readerIconView = binding.readerButton;
            progressBar = binding.progressBar;
            faviconView = binding.iconImage;

            // Every listener is this holder, so taps are dispatched by view id in onClick, and a
            // subclass override sees them first.
            binding.menuButton.setOnClickListener(this);
            binding.shareButton.setOnClickListener(this);
            readerIconView.setOnClickListener(this);
            card.setOnClickListener(this);
            syncLabel.setOnClickListener(this);
        }

        /**
         * Text layout: faviconView uses backgroundIcon instead of a favicon image.
         */
        public BaseLinkViewHolder(ItemLinkTextBinding binding) {
            super(binding.getRoot());
            cardContainer = binding.swipeContainer;
            CardView card = (CardView) cardContainer.getChildAt(0);
            rootLayout = binding.contentLayout;
            headlineView = binding.titleText;
            relativeDateView = binding.relativeDateText;
            dateView = binding.dateText;
            syncIcon = binding.statusSeparator;
            syncLabel = binding.statusText;
            descriptionView = binding.descriptionText;
            readingTimeView = binding.readingTimeText;
            tagsView = binding.tagsText;
            readerIconView = binding.readerButton;
            progressBar = binding.progressBar;
            faviconView = binding.backgroundIcon;

            binding.menuButton.setOnClickListener(this);
            binding.shareButton.setOnClickListener(this);
            readerIconView.setOnClickListener(this);
            card.setOnClickListener(this);
            syncLabel.setOnClickListener(this);
        }

        /**
         * Thumbnail layout: faviconView is faviconImage, which ThumbnailLinkViewHolder also uses
         * as previewView.
         */
        public BaseLinkViewHolder(ItemLinkThumbnailBinding binding) {
            super(binding.getRoot());
            cardContainer = binding.swipeContainer;
            CardView card = (CardView) cardContainer.getChildAt(0);
            rootLayout = binding.contentLayout;
            headlineView = binding.titleText;
            relativeDateView = binding.relativeDateText;
            dateView = binding.dateText;
            syncIcon = binding.statusSeparator;
            syncLabel = binding.statusText;
            descriptionView = binding.descriptionText;
            readingTimeView = binding.readingTimeText;
            tagsView = binding.tagsText;
            readerIconView = binding.readerButton;
            progressBar = binding.progressBar;
            faviconView = binding.faviconImage;

            binding.menuButton.setOnClickListener(this);
            binding.shareButton.setOnClickListener(this);
            readerIconView.setOnClickListener(this);
            card.setOnClickListener(this);
            syncLabel.setOnClickListener(this);
        }

        /**
         * Card layout: faviconView is faviconImage, which CardLinkViewHolder also uses as
         * iconView.
         */
        public BaseLinkViewHolder(ItemLinkFullBinding binding) {
            super(binding.getRoot());
            cardContainer = binding.swipeContainer;
            CardView card = (CardView) cardContainer.getChildAt(0);
            rootLayout = binding.contentLayout;
            headlineView = binding.titleText;
            relativeDateView = binding.relativeDateText;
            dateView = binding.dateText;
            syncIcon = binding.statusSeparator;
            syncLabel = binding.statusText;
            descriptionView = binding.descriptionText;
            readingTimeView = binding.readingTimeText;
            tagsView = binding.tagsText;
            readerIconView = binding.readerButton;
            progressBar = binding.progressBar;
            faviconView = binding.faviconImage;

            binding.menuButton.setOnClickListener(this);
            binding.shareButton.setOnClickListener(this);
            readerIconView.setOnClickListener(this);
            card.setOnClickListener(this);
            syncLabel.setOnClickListener(this);
        }

        /**
         * The swipe library slides this container, not the whole item root.
         */
        @Override
        public final View getSwipeableContainerView() {
            return cardContainer;
        }

        @Override
        public void onClick(View view) {
            // Adapter position minus one gives the index in links; for example, adapter position 3
            // reads links[2].
            int position = getAdapterPosition();

            if (hasHeader) {
                position = position - 1;
            }
            final int itemPos = position;

            int id = view.getId();
            switch (id) {
                // Builds a bottom sheet whose entries depend on the layout, the login state, the
                // stored article and the sync status; numbers 1 to 6 tell
                // BottomSheetActionListener which entry was chosen.
                case 2131296352:
                    final LinkDeleted link =
                            DeletedLinksAdapter.this.getLink(position);
                    final String title = link.getTitle();

                    Resources resources = context.getResources();
                    // One colour tints every sheet icon with SRC_ATOP, which keeps each icon's
                    // shape and replaces its colour.
                    int iconColor = ContextCompat.getColor(context, 2131100446);

                    VectorDrawableCompat readIcon = null;
                    if (DeletedLinksAdapter.this.layoutMode == 2) {
                        readIcon = VectorDrawableCompat.create(resources, 2131230962, null);
                        if (readIcon != null) {
                            readIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                    VectorDrawableCompat viewIcon = null;
                    // For layout 3, displayMode 0 offers the "view" entry and any other value
                    // offers the "read" entry; layout 2 always offers "read", and other layouts
                    // offer neither.
                    if (DeletedLinksAdapter.this.layoutMode == 3) {
                        if (DeletedLinksAdapter.this.displayMode.intValue() == 0) {
                            viewIcon = VectorDrawableCompat.create(resources,
                                    2131230964, null);
                            if (viewIcon != null) {
                                viewIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                            }
                        } else {
                            readIcon = VectorDrawableCompat.create(resources, 2131230962, null);
                            if (readIcon != null) {
                                readIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                    }

                    VectorDrawableCompat detailIcon = VectorDrawableCompat.create(resources, 2131230965, null);
                    VectorDrawableCompat shareIcon = VectorDrawableCompat.create(resources, 2131230917, null);
                    VectorDrawableCompat retryIcon = VectorDrawableCompat.create(resources, 2131230978, null);

                    if (shareIcon != null) {
                        shareIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                    }
                    if (detailIcon != null) {
                        detailIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                    }

                    if (retryIcon != null) {
                        retryIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                    }

                    int sheetTheme = com.cocosw.bottomsheet.R.style.BottomSheet_Dialog;
                    // In night mode the sheet uses a different theme from the library default.
                    if ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                            == Configuration.UI_MODE_NIGHT_YES) {
                        sheetTheme = 2131951919;
                    }
                    BottomSheet.Builder bottomSheetBuilder = new BottomSheet.Builder(context, sheetTheme);
                    bottomSheetBuilder.title(LinkTextUtils.fromHtmlCompat(title));

                    if (readIcon != null) {
                        bottomSheetBuilder.sheet(1, readIcon, appContext.getString(2131886741));
                    }

                    if (viewIcon != null) {
                        bottomSheetBuilder.sheet(2, viewIcon, appContext.getString(2131886725));
                    }

                    // The article entry appears only when the user is logged in and stored article
                    // text exists for the URL.
                    if (ContextUtils.isLoggedIn(appContext)
                            && !TextUtils.isEmpty(DatabaseHolder.getContent(link.getUrl()).getArticle())) {
                        VectorDrawableCompat articleIcon =
                                VectorDrawableCompat.create(
                                        resources,
                                        2131230980,
                                        null);

                        if (articleIcon != null) {
                            articleIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                            bottomSheetBuilder.sheet(
                                    3,
                                    articleIcon,
                                    appContext.getString(2131886742));
                        }
                    }

                    if (detailIcon != null) {
                        bottomSheetBuilder.sheet(4, detailIcon, appContext.getString(2131886745));
                    }

                    // Retry appears only for UNSYNCED links, even though ERROR links also show a
                    // status label.
                    if (retryIcon != null && link.getStatus() == LinkDeleted.UNSYNCED) {
                        bottomSheetBuilder.sheet(5, retryIcon, appContext.getString(2131886757));
                    }

                    if (shareIcon != null) {
                        bottomSheetBuilder.sheet(6, shareIcon, appContext.getString(2131886723));
                    }

                    // The listener gets the link fetched here and the shifted position, so it acts
                    // on the same row the sheet was built for.
                    bottomSheetBuilder.listener(new BottomSheetActionListener(itemPos, DeletedLinksAdapter.this, link));

                    BottomSheet bottomSheet = bottomSheetBuilder.build();
                    bottomSheet.show();
                    break;
                case 2131296365:
                    LinkDeleted deleted = DeletedLinksAdapter.this.getLink(itemPos);
                    // The share text is the URL, and the title goes into the subject.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, deleted.getTitle());
                    intent.putExtra(Intent.EXTRA_TEXT, deleted.getUrl());
                    Intent shareIntent = Intent.createChooser(intent, appContext.getString(2131887068));
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(shareIntent);
                    break;
                case 2131296916:
                    LinkDeleted statusLink = DeletedLinksAdapter.this.getLink(itemPos);
                    // Taps on this view always pass isInternetError as true, so a stored error
                    // message is shown as a cause.
                    DeletedLinksAdapter.this.handleLinkStatus(statusLink, itemPos, true);
                    break;
                case 2131296359:
                    LinkDeleted articleLink = DeletedLinksAdapter.this.getLink(itemPos);
                    // A position that no longer maps to a link ends the tap quietly.
                    if (articleLink == null) {
                        return;
                    }
                    DeletedLinksAdapter.showArticleContent(DeletedLinksAdapter.this, articleLink);
                    break;
                default:
                    // Any id not matched above, such as the card itself, opens the detail dialog.
                    DeletedLinksAdapter.showLinkDetail(DeletedLinksAdapter.this, itemPos);
                    break;
            }
        }
    }

    /**
     * Used for layout 2 and, through the ItemLinkThumbnailBinding constructor, as the base of the thumbnail
     * holder.
     */
    public class CompactLinkViewHolder extends BaseLinkViewHolder {
        /**
         * Shows the raw URL; compact and thumbnail binds write it.
         */
        public final TextView urlView;

        public CompactLinkViewHolder(ItemLinkThumbnailBinding binding) {
            super(binding);
            urlView = binding.urlText;

            headlineView.setOnClickListener(this);
        }

        public CompactLinkViewHolder(ItemLinkTextBinding binding) {
            super(binding);
            urlView = binding.urlText;

            headlineView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Same one-less position rule as the base handler, applied before the progress check.
            int position = getAdapterPosition();

            if (hasHeader) {
                position = position - 1;
            }
            final int itemPos = position;

            // ThumbnailLinkViewHolder's default branch also passes through here, repeating the
            // progress check before it reaches the base handler.
            if (progressBar.getVisibility() != View.VISIBLE) { // don't process click while progressBar is shown
                int id = view.getId();

                switch (id) {
                    case 2131296971:
                        // This id opens the link through the event bus; every other id goes to the
                        // base handler.
                        DeletedLinksAdapter.openLink(DeletedLinksAdapter.this, itemPos);
                        break;
                    default:
                        super.onClick(view);
                        break;
                }
            }
        }
    }

    /**
     * Card layout holder; thumbnail, favicon and headline taps are routed here before the base
     * handler.
     */
    public final class CardLinkViewHolder extends BaseLinkViewHolder {
        public final ImageView thumbnail;
        public final TextView urlView;
        public final ImageView iconView;
        public final TextView domainView;

        public CardLinkViewHolder(ItemLinkFullBinding binding) {
            super(binding);

            thumbnail = binding.thumbImage;
            urlView = binding.urlText;
            iconView = binding.faviconImage;
            domainView = binding.domainText;

            iconView.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
            headlineView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            if (DeletedLinksAdapter.this.hasHeader) {
                position = position - 1;
            }
            final int itemPos = position;

            if (progressBar.getVisibility() != View.VISIBLE) { // don't process click while progressBar is shown
                int id = view.getId();

                // Two of these ids lead to the detail dialog and one opens the link; the rest go
                // to the base handler.
                switch (id) {
                    case 2131296559:
                        DeletedLinksAdapter.showLinkDetail(DeletedLinksAdapter.this, itemPos);
                        break;
                    case 2131296613:
                        DeletedLinksAdapter.openLink(DeletedLinksAdapter.this, itemPos);
                        break;
                    case 2131296971:
                        DeletedLinksAdapter.showLinkDetail(DeletedLinksAdapter.this, itemPos);
                        break;
                    default:
                        super.onClick(view);
                        break;
                }
            }
        }
    }

    /**
     * Left-swipe action: instead of removing at once, it asks for confirmation.
     * DeleteConfirmListener handles yes and DeleteCancelListener handles no, each given the same
     * position.
     */
    public final class DeleteSwipeAction extends SwipeResultActionRemoveItem {
        public final int position;

        public DeleteSwipeAction(int position) {
            this.position = position;
        }

        @Override
        public final void onPerformAction() {
            // An empty list has no row to confirm.
            if (DeletedLinksAdapter.this.links.size() == 0) {
                return;
            }

            // Ends only when position is greater than the size; getLink can still return null when
            // position equals the size.
            if (DeletedLinksAdapter.this.links.size() < this.position) {
                return;
            }

            final LinkDeleted link = DeletedLinksAdapter.this.getLink(this.position);
            final DialogHolder deleteListener =
                    DialogHolder.wrap(new DeleteConfirmListener(this.position, DeletedLinksAdapter.this, link));
            final DialogHolder cancelListener =
                    DialogHolder.wrap(new DeleteCancelListener(DeletedLinksAdapter.this, this.position));
            AlertDialog.Builder builder = new AlertDialog.Builder(DeletedLinksAdapter.this.context);
            builder.setTitle(2131886193);
            Context appContext = DeletedLinksAdapter.this.appContext;
            // The message is the formatted title line, a space, and a second fixed string.
            String title = MessageFormat.format(appContext.getString(2131886125), link.getTitle());
            builder.setMessage(SpannableUtils.createBuilder(title, " ")
                    .append(appContext.getString(2131887089)).toString());
            builder.setPositiveButton(android.R.string.yes, deleteListener);
            builder.setNegativeButton(android.R.string.no, cancelListener);
            Dialog dialog = builder.create();
            dialog.show();

            // Both wrappers are tied to the shown dialog, in the same way as in handleLinkStatus.
            deleteListener.clearOnDetach(dialog);
            cancelListener.clearOnDetach(dialog);
        }
    }

    /**
     * Puts the link back: perform passes it to LinkDeletedUtils.restoreLink without any
     * confirmation.
     */
    public final class OpenArticleSwipeAction extends SwipeResultActionRemoveItem {
        /**
         * Position captured when the swipe result was chosen.
         */
        public final int position;

        public OpenArticleSwipeAction(int position) {
            this.position = position;
        }

        @Override
        public final void onPerformAction() {
            if (DeletedLinksAdapter.this.links.size() == 0) {
                return;
            }

            // Same size guard as DeleteSwipeAction.
            if (DeletedLinksAdapter.this.links.size() < this.position) {
                return;
            }

            final LinkDeleted link = DeletedLinksAdapter.this.getLink(this.position);
            // Restores the link directly through the application context; no dialog is shown
            // first.
            LinkDeletedUtils.restoreLink(DeletedLinksAdapter.this.appContext, link);
        }
    }

    /**
     * Thumbnail layout holder; previewView is the same image view as faviconView, so the loaded
     * thumbnail replaces the placeholder.
     */
    public final class ThumbnailLinkViewHolder extends CompactLinkViewHolder {
        public final ImageView previewView;

        public ThumbnailLinkViewHolder(ItemLinkThumbnailBinding binding) {
            super(binding);
            previewView = binding.faviconImage;

            // Registers the preview for taps; the headline listener set here repeats the one from
            // CompactLinkViewHolder.
            previewView.setOnClickListener(this);
            headlineView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            if (DeletedLinksAdapter.this.hasHeader) {
                position = position - 1;
            }
            final int itemPos = position;

            if (progressBar.getVisibility() != View.VISIBLE) { // don't process click while progressBar is shown
                int id = view.getId();

                // One id opens the link and another opens the detail dialog; the default goes
                // through CompactLinkViewHolder.onClick.
                switch (id) {
                    case 2131296559:
                        DeletedLinksAdapter.openLink(DeletedLinksAdapter.this, itemPos);
                        break;
                    case 2131296971:
                        DeletedLinksAdapter.showLinkDetail(DeletedLinksAdapter.this, itemPos);
                        break;
                    default:
                        super.onClick(view);
                        break;
                }
            }
        }
    }

    /**
     * Detailed layout holder; iconView is the same view as faviconView and receives the thumbnail
     * in onBindViewHolder.
     */
    public final class DetailedLinkViewHolder extends BaseLinkViewHolder {
        public final ImageView iconView;

        public DetailedLinkViewHolder(ItemLinkTitleBinding binding) {
            super(binding);
            iconView = binding.iconImage;

            headlineView.setOnClickListener(this);
            iconView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            if (DeletedLinksAdapter.this.hasHeader) {
                position = position - 1;
            }
            final int itemPos = position;

            if (progressBar.getVisibility() != View.VISIBLE) { // don't process click while progressBar is shown
                int id = view.getId();

                // Both matched ids open the detail dialog; anything else goes to the base handler.
                switch (id) {
                    case 2131296559:
                        DeletedLinksAdapter.showLinkDetail(DeletedLinksAdapter.this, itemPos);
                        break;
                    case 2131296971:
                        DeletedLinksAdapter.showLinkDetail(DeletedLinksAdapter.this, itemPos);
                        break;
                    default:
                        super.onClick(view);
                        break;
                }
            }
        }
    }
}
