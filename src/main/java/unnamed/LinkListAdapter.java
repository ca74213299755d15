/*
 * Shows a list of saved links in a RecyclerView, in one of four row layouts picked by displayMode,
 * and lets each row be swiped away to delete it. The constructor loads settings and row heights.
 * onCreateViewHolder picks the holder class for the current mode, and onBindViewHolder fetches the
 * Link at a position with its LinkContent and fills the row through bindCommon plus mode-specific
 * steps. Row clicks turn the adapter position into a list index and go on to openUrl, emitEvent, a
 * bottom-sheet menu, a share chooser or the status dialog. State shared across rows includes
 * links, the one-shot selectedPosition, loadingUrls with the delayed checkRunnable, and the
 * animation fields.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.cocosw.bottomsheet.BottomSheet;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Link;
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
 * Reads every link by index from links, so links must be assigned before binding starts: getItemId
 * and getLink dereference it directly, while getItemCount and findPosition treat null as empty.
 * The swipe callbacks come from SwipeableItemAdapter, and onSwipeItem decides whether a finished
 * swipe deletes.
 */
public final class LinkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeableItemAdapter<RecyclerView.ViewHolder> {
    /**
     * Pixel height limit for the content layout of a row whose description is blank.
     * updateDimensions sets it, and in modes 0–2 it is 40 dp below maxHeight.
     */
    public int    shortMaxHeight;
    public final TagListener callback;
    public final Context       context;
    /**
     * Always true, set in the constructor. Every click handler therefore subtracts one from the
     * adapter position: a row at adapter position 3 acts on links index 2.
     */
    public final boolean       hasHeader;

    /**
     * Set from settings in loadPreferences. When true, bindCommon hides the sync views and the
     * bottom sheet leaves out the conflict-fixing entry.
     */
    public boolean hideStatus;
    /**
     * Pixel height limit for the content layout of rows that have a description, and of any row
     * whose layout has no description view.
     */
    public int     maxHeight;

    public final AppComponent   imageLoader;
    public final ActionListener listener;
    /**
     * Values 0 to 3 select the row layout and holder class. It changes only through
     * updateDimensions. Holders created under one mode are cast by the current mode in bind and
     * recycle, so the mode and the holders in use must agree.
     */
    public int displayMode;
    /**
     * Read from settings through ContextUtils.getEditAction. The menu code maps 0–3 to four
     * different labels for sheet entry 5.
     */
    public int editAction;
    /**
     * One-shot marker with -1 meaning none. showErrorDialog sets it before notifyItemChanged, and
     * the next bindCommon for that position shows the progress bar and resets it to -1.
     */
    public int selectedPosition = -1;

    public final Context appContext;
    public final Handler handler;
    /**
     * Runnable that the handler posts 2 seconds after a row with pending content is bound. It is
     * cancelled on re-post and on detach.
     */
    public final CheckRunnable         checkRunnable;
    public final ArrayList             itemList       = new ArrayList<>();
    /**
     * URLs of bound rows whose content was still pending. A URL is added on each such bind and one
     * occurrence is removed when its row is recycled, so the same URL can appear more than once.
     */
    public final ArrayList<String>     loadingUrls    = new ArrayList<>();
    public List<Link>     links;
    /**
     * Absolute date shown in dateView, for example "05/03/2024 - 14:30", using the device's
     * default locale.
     */
    public final SimpleDateFormat sdf;

    /**
     * Tinted once in the constructor and shared by all rows. iconStyle 0 shows readerIcon and any
     * other value shows readerOutlineIcon.
     */
    public final VectorDrawableCompat readerIcon, readerOutlineIcon;
    /**
     * Copy of the animation setting taken in loadPreferences. It survives after onSwipeItemStarted
     * turns animateEnabled off.
     */
    public Boolean animateSetting;
    public Boolean animateEnabled;
    public Integer iconStyle;
    public Boolean showReadingTime;
    public Boolean showThumbnails;
    public int  interfaceMode;
    public boolean showDescriptions;
    /**
     * Highest position last given the fall-down animation, starting at -1 so the first bound row
     * animates.
     */
    public int lastAnimatedPosition = -1;

    /**
     * Needs a thread with a Looper, because new Handler() binds to the calling thread's looper and
     * the check runnable is posted there.
     */
    public LinkListAdapter(Context context, AppComponent component, int displayMode, TagListener callbacks, ActionListener actionListener) {
        // Stable ids come from getItemId, which returns each link's database id, so items keep
        // their identity across notify calls.
        setHasStableIds( true );
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.imageLoader = component;
        this.hasHeader = true;
        this.callback = callbacks;
        this.listener = actionListener;
        this.handler = new Handler();
        this.checkRunnable = new CheckRunnable( this );
        this.sdf = new SimpleDateFormat( "dd/MM/yyyy - HH:mm", Locale.getDefault() );
        // loadPreferences sets the flags that bind and click handling read. updateDimensions
        // stores the mode and derives both height limits.
        loadPreferences();
        updateDimensions( displayMode );
        Resources res = context.getResources();
        // Both reader icons get the same tint. They differ only in the drawable resource.
        readerIcon = VectorDrawableCompat.create( res, 2131230887, null );
        readerIcon.setTint( ContextCompat.getColor( context, 2131099769 ) );
        readerOutlineIcon = VectorDrawableCompat.create( context.getResources(), 2131230898, null );
        readerOutlineIcon.setTint( ContextCompat.getColor( context, 2131099769 ) );
    }


    /**
     * Delete step the swipe library runs after a completed swipe. It keeps the position given to
     * onSwipeItem and looks the link up only when the action runs.
     */
    public final class DeleteTask extends SwipeResultActionRemoveItem {
        public final int position;

        public DeleteTask(int position) {
            this.position = position;
        }

        @Override
        public final void onPerformAction() {
            // The position is resolved when run executes, so the list at that moment decides which
            // link is deleted; nothing is deleted when the list no longer reaches it.
            Link link = getLink( position );
            if (link == null) {
                return;
            }
            // The id is looked up again through HistoryManager, so the deletion works on the
            // stored record. If no stored link has this id, nothing is deleted.
            long linkId = link.getId();
            Link linkToDelete = HistoryManager.findLink( linkId );
            if (linkToDelete != null) {
                // A LinkDeleted copy is built from the stored link before the transaction. The
                // transaction then runs off the calling thread through runInTxAsync and reports to
                // DeleteResultCallback. The links list is not changed here.
                LinkDeleted deleted = new LinkDeleted( linkToDelete );
                DeleteRequest request = new DeleteRequest( deleted, linkId );
                DeleteResultCallback callback = new DeleteResultCallback( linkId, appContext, deleted );
                App.instance.boxStore.runInTxAsync( request, callback );
            }

        }
    }

    /**
     * Holds the views shared by all four row layouts. Each constructor takes one binding type and
     * registers this holder as the click listener for the menu, share, reader and card views. The
     * title-only binding has no relative date, description or reading-time views, so those fields
     * are null there. That binding also never gets a listener on its status label.
     */
    public class BaseViewHolder extends AbstractSwipeableItemViewHolder implements View.OnClickListener {

        public final TextView     relativeDateView;
        public final TextView     readingTimeView;
        public final TextView     dateView;
        public final TextView     descriptionView;
        public final ProgressBar  progressBar;
        public final TextView     syncLabel;
        public final TextView     syncIcon;
        public final TextView     titleView;
        public final TextView     tagsView;
        public final ImageView    readerIconView;
        public final FrameLayout  cardContainer;
        public final ConstraintLayout contentLayout;

        public BaseViewHolder(ItemLinkTitleBinding detailBinding) {
            super( detailBinding.getRoot() );
            this.cardContainer = detailBinding.swipeContainer;
            // The swipe container's first child must be the CardView. The cast depends on the
            // layout's structure.
            CardView cardView = (CardView) this.cardContainer.getChildAt( 0 );

            this.contentLayout = detailBinding.contentLayout;
            // bindCommon checks descriptionView and relativeDateView for null. readingTimeView is
            // only touched in modes 0–2, which use the other bindings.
            this.relativeDateView = null;
            this.descriptionView = null;
            this.readingTimeView = null;

            titleView = detailBinding.titleText;
            dateView = detailBinding.dateText;
            syncIcon = detailBinding.statusSeparator;
            syncLabel = detailBinding.statusText;
            tagsView = detailBinding.tagsText;

            readerIconView = detailBinding.readerButton;
            progressBar = detailBinding.progressBar;

            detailBinding.menuButton.setOnClickListener( this );
            detailBinding.shareButton.setOnClickListener( this );
            readerIconView.setOnClickListener( this );
            cardView.setOnClickListener( this );
        }

        public BaseViewHolder(ItemLinkFullBinding cardBinding) {
            super( cardBinding.getRoot() );
            this.cardContainer = cardBinding.swipeContainer;
            CardView cardView = (CardView) this.cardContainer.getChildAt( 0 );
            this.contentLayout = cardBinding.contentLayout;
            this.relativeDateView = cardBinding.relativeDateText;

            this.titleView = cardBinding.titleText;
            this.dateView = cardBinding.dateText;
            this.syncIcon = cardBinding.statusSeparator;
            this.syncLabel = cardBinding.statusText;
            this.descriptionView = cardBinding.descriptionText;
            this.readingTimeView = cardBinding.readingTimeText;
            this.tagsView = cardBinding.tagsText;

            this.readerIconView = cardBinding.readerButton;
            this.progressBar = cardBinding.progressBar;

            cardBinding.menuButton.setOnClickListener( this );
            cardBinding.shareButton.setOnClickListener( this );
            this.readerIconView.setOnClickListener( this );
            cardView.setOnClickListener( this );
            // Making the status label clickable is what leads to showErrorDialog through onClick.
            syncLabel.setOnClickListener( this );
        }

        public BaseViewHolder(ItemLinkTextBinding binding) {
            super( binding.getRoot() );
            this.cardContainer = binding.swipeContainer;
            CardView cardView = (CardView) this.cardContainer.getChildAt( 0 );

            this.contentLayout = binding.contentLayout;
            this.titleView = binding.titleText;
            this.relativeDateView = binding.relativeDateText;
            this.dateView = binding.dateText;
            this.syncIcon = binding.statusSeparator;
            this.syncLabel = binding.statusText;
            this.descriptionView = binding.descriptionText;
            this.readingTimeView = binding.readingTimeText;
            this.tagsView = binding.tagsText;
            this.readerIconView = binding.readerButton;
            this.progressBar = binding.progressBar;

            binding.menuButton.setOnClickListener( this );
            binding.shareButton.setOnClickListener( this );
            this.readerIconView.setOnClickListener( this );
            cardView.setOnClickListener( this );
            syncLabel.setOnClickListener( this );
        }

        public BaseViewHolder(ItemLinkThumbnailBinding binding) {
            super( binding.getRoot() );
            this.cardContainer = binding.swipeContainer;
            CardView cardView = (CardView) this.cardContainer.getChildAt( 0 );

            this.contentLayout = binding.contentLayout;
            this.titleView = binding.titleText;
            this.relativeDateView = binding.relativeDateText;
            this.dateView = binding.dateText;
            this.syncIcon = binding.statusSeparator;
            this.syncLabel = binding.statusText;
            this.descriptionView = binding.descriptionText;
            this.readingTimeView = binding.readingTimeText;
            this.tagsView = binding.tagsText;
            this.readerIconView = binding.readerButton;
            this.progressBar = binding.progressBar;

            binding.menuButton.setOnClickListener( this );
            binding.shareButton.setOnClickListener( this );
            this.readerIconView.setOnClickListener( this );
            cardView.setOnClickListener( this );
            syncLabel.setOnClickListener( this );
        }

        /**
         * The swipe library translates this container when the row is dragged sideways.
         */
        @Override
        public final View getSwipeableContainerView() {
            return this.cardContainer;
        }

        @Override
        public void onClick(View v) {
            // Converts the adapter position to a links index by removing the header slot. Every
            // case below uses this index.
            int position = this.getAdapterPosition() - (LinkListAdapter.this.hasHeader ? 1 : 0);
            switch (v.getId()) {
                // This case builds and shows the bottom-sheet menu for the link. A position that
                // no longer maps to a link ends the click.
                case 2131296352:
                    Link link = getLink( position );
                    if (link == null) {
                        return;
                    }
                    Resources res = context.getResources();
                    int tint = ContextCompat.getColor( context, 2131100446 );

                    VectorDrawableCompat open = null, openTab = null, openIntent = null, share = null, fixConflicts = null, edit = null;
                    // "Open" appears in mode 2, or in mode 3 when interfaceMode is not 0. Mode 3
                    // with interfaceMode 0 gets the tab entry instead. Other modes get neither.
                    if (displayMode == 2) {
                        open = VectorDrawableCompat.create( res, 2131230962, null );
                        if (open != null) {
                            open.setColorFilter( tint, PorterDuff.Mode.SRC_ATOP );
                        }
                    } else {
                        open = null;
                    }
                    if (displayMode == 3) {
                        if (interfaceMode == 0) {
                            openTab = VectorDrawableCompat.create( res, 2131230964, null );
                            if (openTab != null) {
                                openTab.setColorFilter( tint, PorterDuff.Mode.SRC_ATOP );
                            }
                        } else {
                            open = VectorDrawableCompat.create( res, 2131230962, null );
                            if (open != null) {
                                open.setColorFilter( tint, PorterDuff.Mode.SRC_ATOP );
                            }
                        }
                        // The article entry needs both the reader-icon setting on and non-empty
                        // article text stored for this URL.
                        if (ContextUtils.isArticleIconEnabled( appContext ) && !TextUtils.isEmpty( DatabaseHolder.getContent( link.getUrl() ).getArticle() )) {
                            openIntent = VectorDrawableCompat.create( res, 2131230980, null );
                            if (openIntent != null) {
                                openIntent.setColorFilter( tint, PorterDuff.Mode.SRC_ATOP );
                            }
                        }
                    }
                    // Share, fix-conflicts and edit icons are created in every mode. Whether they
                    // appear depends on null checks, hideStatus and editAction below.
                    share = VectorDrawableCompat.create( res, 2131230918, null );
                    fixConflicts = VectorDrawableCompat.create( res, 2131230978, null );
                    edit = VectorDrawableCompat.create( res, 2131230925, null );
                    if (share != null) {
                        share.setColorFilter( tint, PorterDuff.Mode.SRC_ATOP );
                    }
                    if (fixConflicts != null) {
                        fixConflicts.setColorFilter( tint, PorterDuff.Mode.SRC_ATOP );
                    }
                    if (edit != null) {
                        edit.setColorFilter( tint, PorterDuff.Mode.SRC_ATOP );
                    }
                    int sheetTheme = R.style.BottomSheet_Dialog;
                    // Only in night mode is a different value set on the builder, which is later
                    // passed to the sheet constructor.
                    int nightModeFlags = res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        sheetTheme = R.style.Theme_Stakali_Base_BottomSheetDialog;
                    }
                    // Entries appear in the order they are added. Their integer ids 1–6 are what
                    // MenuActionListener receives when one is tapped.
                    BottomSheet.Builder builder = new BottomSheet.Builder( context, sheetTheme );
                    builder.title( LinkTextUtils.fromHtmlCompat( link.getTitle() ) );
                    if (open != null) {
                        builder.sheet(1, open, appContext.getString( 2131886741 ));
                    }
                    if (openTab != null) {
                        builder.sheet(2, openTab, appContext.getString( 2131886725 ));
                    }
                    if (openIntent != null) {
                        builder.sheet(3, openIntent, appContext.getString( 2131886742 ));
                    }
                    // The conflict-fixing entry is left out whenever sync status is hidden in
                    // settings, as it is on the row itself.
                    if (!hideStatus && fixConflicts != null) {
                        builder.sheet(4, fixConflicts, appContext.getString( 2131886757 ));
                    }
                    if (edit != null) {
                        // editAction comes from getEditAction and picks the label for entry 5.
                        // Values outside 0–3 leave the edit entry out.
                        switch (editAction) {
                            case 0:
                                builder.sheet(5, edit, appContext.getString( 2131886204 ));
                                break;
                            case 1:
                                builder.sheet(5, edit, appContext.getString( 2131886201 ));
                                break;
                            case 2:
                                builder.sheet(5, edit, appContext.getString( 2131886202 ));
                                break;
                            case 3:
                                builder.sheet(5, edit, appContext.getString( 2131886203 ));
                                break;
                        }
                    }
                    if (share != null) {
                        builder.sheet(6, share, appContext.getString( 2131886722 ));
                    }
                    // The listener captures the position and Link as they are now. A list change
                    // while the sheet is open does not update them.
                    builder.listener( new MenuActionListener( LinkListAdapter.this, position, link ) );
                    builder.show();
                    break;
                // Shares the link's title as the subject and its URL as the text through the
                // system chooser.
                case 2131296365: {
                    Link sharedLink = getLink( position );
                    if (sharedLink == null) {
                        return;
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType( "text/plain" );
                    shareIntent.putExtra( Intent.EXTRA_SUBJECT, sharedLink.getTitle() );
                    shareIntent.putExtra( Intent.EXTRA_TEXT, sharedLink.getUrl() );
                    Intent chooser = Intent.createChooser( shareIntent, appContext.getString( 2131887068 ) );
                    // The chooser is started from the application context, which has no task of
                    // its own. FLAG_ACTIVITY_NEW_TASK is needed for that start to be allowed.
                    chooser.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    appContext.startActivity( chooser );
                    break;
                }
                // Posts a navigation event whose action depends on the icon style: style 0 sends
                // action 1 and any other style sends action 0.
                case 2131296359:
                    if (LinkListAdapter.this.iconStyle == 0) {
                        emitEvent( position, 1 );
                    } else {
                        emitEvent( position, 0 );
                    }
                    break;
                // Opens the status dialog with forConflict true, so a stored error message is
                // added to the dialog text.
                case 2131296916:
                    final Link errorLink = getLink( position );
                    if (errorLink == null) {
                        return;
                    }
                    showErrorDialog( errorLink, position, true );
                    break;
                default:
                    // Any other registered view, such as the card itself, falls back to the
                    // mode-dependent default action.
                    LinkListAdapter.performAction( LinkListAdapter.this, position );
                    break;
            }
        }
    }

    /**
     * Holder for mode 2 and the base class of the mode 1 holder. It adds the URL line and makes
     * the title clickable through this holder's onClick.
     */
    public class TextViewHolder extends BaseViewHolder {
        public final TextView urlView;

        public TextViewHolder(ItemLinkTextBinding binding) {
            super( binding );
            this.urlView = binding.urlText;
            this.titleView.setOnClickListener( this );
        }

        public TextViewHolder(ItemLinkThumbnailBinding binding) {
            super( binding );
            this.urlView = binding.urlText;
            this.titleView.setOnClickListener( this );
        }

        @Override
        public void onClick(View v) {
            int position = this.getAdapterPosition() - (LinkListAdapter.this.hasHeader ? 1 : 0);
            // Clicks are ignored while the row's progress bar shows a pending status update.
            if (this.progressBar.getVisibility() != View.VISIBLE) {
                // Clicks from the view with this id open the link. All other clicks go to
                // BaseViewHolder's handling.
                if (v.getId() == 2131296971) {
                    LinkListAdapter.this.openUrl( position );
                } else {
                    super.onClick( v );
                }
            }
        }
    }

    /**
     * Holder for mode 0 with thumbnail, favicon, URL and domain views. The thumbnail, favicon and
     * title all route through its onClick.
     */
    public final class ThumbViewHolder extends BaseViewHolder {
        public final ImageView  thumbView;
        public final ImageView  faviconView;
        public final TextView   urlView;
        public final TextView   domainView;

        public ThumbViewHolder(ItemLinkFullBinding binding) {
            super( binding );
            this.thumbView = binding.thumbImage;
            this.urlView = binding.urlText;
            this.faviconView = binding.faviconImage;
            this.domainView = binding.domainText;
            this.faviconView.setOnClickListener( this );
            this.thumbView.setOnClickListener( this );
            this.titleView.setOnClickListener( this );
        }

        @Override
        public void onClick(View v) {
            int position = this.getAdapterPosition() - (LinkListAdapter.this.hasHeader ? 1 : 0);
            // Ignores the click while a status update for this row shows its progress bar.
            if (this.progressBar.getVisibility() != View.VISIBLE) {
                switch (v.getId()) {
                    // One id opens the URL and two others post a plain navigation event with
                    // action -1. The rest go to the shared menu, share, reader and status
                    // handling.
                    case 2131296613:
                        LinkListAdapter.this.openUrl( position );
                        break;
                    case 2131296559:
                        LinkListAdapter.this.emitEvent( position, -1 );
                        break;
                    case 2131296971:
                        LinkListAdapter.this.emitEvent( position, -1 );
                        break;
                    default:
                        super.onClick( v );
                        break;
                }
            }
        }
    }

    /**
     * Holder for mode 3, the title-only layout with an icon. Both of its extra clickable views run
     * the same performAction that the base class uses for the card.
     */
    public final class IconViewHolder extends BaseViewHolder {

        public final ImageView iconView;

        public IconViewHolder(ItemLinkTitleBinding binding) {
            super( binding );
            this.iconView = binding.iconImage;
            this.titleView.setOnClickListener( this );
            this.iconView.setOnClickListener( this );
        }

        @Override
        public void onClick(View v) {
            int position = this.getAdapterPosition() - (LinkListAdapter.this.hasHeader ? 1 : 0);
            if (this.progressBar.getVisibility() != View.VISIBLE) {
                switch (v.getId()) {
                    case 2131296559:
                        LinkListAdapter.performAction( LinkListAdapter.this, position );
                        break;
                    case 2131296971:
                        LinkListAdapter.performAction( LinkListAdapter.this, position );
                        break;
                    default:
                        super.onClick( v );
                        break;
                }
            }
        }
    }

    /**
     * Holder for mode 1. Its preview image is the binding's favicon view, and it adds its own
     * click ids on top of TextViewHolder.
     */
    public final class PreviewViewHolder extends TextViewHolder {
        public final ImageView previewView;

        public PreviewViewHolder(ItemLinkThumbnailBinding binding) {
            super( binding );
            this.previewView = binding.faviconImage;
            this.previewView.setOnClickListener( this );
            this.titleView.setOnClickListener( this );
        }

        @Override
        public void onClick(View v) {
            int position = this.getAdapterPosition() - (LinkListAdapter.this.hasHeader ? 1 : 0);
            if (this.progressBar.getVisibility() != View.VISIBLE) {
                if (v.getId() == 2131296559) {
                    LinkListAdapter.this.openUrl( position );
                } else if (v.getId() == 2131296971) {
                    LinkListAdapter.this.emitEvent( position, -1 );
                } else {
                    // Goes to TextViewHolder.onClick, which checks the progress bar again and may
                    // still claim the click before BaseViewHolder sees it.
                    super.onClick( v );
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        LinkListAdapter.BaseViewHolder holder;
        switch (this.displayMode) {
            case 0:
                // attachToRoot is false because RecyclerView attaches the row view itself.
                ItemLinkFullBinding cardBinding = DataBindingUtil.inflate( layoutInflater, 2131492953, parent, false );
                holder = new LinkListAdapter.ThumbViewHolder( cardBinding );
                break;
            case 1:
                ItemLinkThumbnailBinding thumbnailBinding = DataBindingUtil.inflate( layoutInflater, 2131492956, parent, false );
                holder = new LinkListAdapter.PreviewViewHolder( thumbnailBinding );
                break;
            case 2:
                ItemLinkTextBinding compactBinding = DataBindingUtil.inflate( layoutInflater, 2131492955, parent, false );
                holder = new LinkListAdapter.TextViewHolder( compactBinding );
                break;
            case 3:
                ItemLinkTitleBinding binding = DataBindingUtil.inflate( layoutInflater, 2131492957, parent, false );
                holder = new LinkListAdapter.IconViewHolder( binding );
                break;
            default:
                ItemLinkFullBinding defaultBinding = DataBindingUtil.inflate( layoutInflater, 2131492953, parent, false );
                holder = new LinkListAdapter.ThumbViewHolder( defaultBinding );
                break;
        }
        return holder;
    }

    @Override
    public final long getItemId(int position) {
        if (position >= 0 && position < links.size()) {
            return links.get( position ).getId();
        }
        return -1L;
    }

    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder holder) {

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        String url;
        switch (this.displayMode) {
            case 0:
                LinkListAdapter.ThumbViewHolder thumbHolder = (LinkListAdapter.ThumbViewHolder) baseViewHolder;
                ((AppComponentImpl) imageLoader).cancel( thumbHolder.thumbView, thumbHolder.faviconView );
                thumbHolder.thumbView.setImageDrawable( null );
                thumbHolder.faviconView.setImageDrawable( null );
                thumbHolder.progressBar.setVisibility( View.INVISIBLE );
                url = thumbHolder.urlView.getText().toString();
                break;
            case 3:
                LinkListAdapter.IconViewHolder iconHolder = (LinkListAdapter.IconViewHolder) baseViewHolder;
                ((AppComponentImpl) imageLoader).cancel( iconHolder.iconView, null );
                iconHolder.iconView.setImageDrawable( null );
                iconHolder.progressBar.setVisibility( View.INVISIBLE );
                // In mode 3 the URL is read from the title's tag, which onBindViewHolder sets
                // because this layout has no URL text view.
                url = iconHolder.titleView.getTag().toString();
                break;
            case 2:
                LinkListAdapter.TextViewHolder viewHolder = (LinkListAdapter.TextViewHolder) baseViewHolder;
                viewHolder.progressBar.setVisibility( View.INVISIBLE );
                url = viewHolder.urlView.getText().toString();
                break;
            case 1:
                LinkListAdapter.PreviewViewHolder previewHolder = (LinkListAdapter.PreviewViewHolder) baseViewHolder;
                ((AppComponentImpl) imageLoader).cancel( previewHolder.previewView, null );
                previewHolder.previewView.setImageDrawable( null );
                previewHolder.progressBar.setVisibility( View.INVISIBLE );
                url = previewHolder.urlView.getText().toString();
                break;
            default:
                url = "";
                break;
        }
        // Clearing the text and movement method keeps old tag spans and their click handling from
        // lingering on a reused row.
        baseViewHolder.tagsView.setText( "" );
        baseViewHolder.tagsView.setMovementMethod( null );
        loadingUrls.remove( url );
    }

    /**
     * Clears the fragment's saved list state and posts a MenuNavigationEvent with the list index
     * and an action code. The listener must be a LinkListFragment for the cast to succeed. Actions
     * seen here are -1 from plain clicks, and 0 or 1 from the reader icon.
     */
    public final void emitEvent(int position, int action) {
        ((LinkListFragment) listener).listState = null;
        EventBus.getDefault().post( new MenuNavigationEvent( 2131296749, position, action, false ) );
    }

    /**
     * Posts an OpenLinkEvent with the link's URL. An index that no longer maps to a link posts
     * nothing.
     */
    public final void openUrl(int position) {
        Link link = getLink( position );
        if (link == null) {
            return;
        }
        EventBus.getDefault().post( new OpenLinkEvent( link.getUrl() ) );
    }


    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        if (this.animateEnabled) {
            // Only positions above the last animated one animate, so scrolling back up does not
            // replay it. lastAnimatedPosition follows every bind, though: binding 5, then 3, then
            // 4 animates 4 again because 4 > 3.
            if (position > this.lastAnimatedPosition) {
                Animation animation = AnimationUtils.loadAnimation( this.context, R.anim.item_fall_down );
                baseHolder.itemView.startAnimation( animation );
            }
            this.lastAnimatedPosition = position;
        }
        Link link = getLink( position );
        if (link == null) {
            return;
        }
        // The content record is looked up by URL and must be non-null. Its pending flag, reading
        // time, article and domain are all read below.
        LinkContent content = DatabaseHolder.getContent( link.getUrl() );
        if (showDescriptions && content.isPending()) {

            // Removing before posting debounces the check. Many pending rows bound in quick
            // succession give a single run 2 seconds after the last one, while each URL is still
            // added to loadingUrls.
            handler.removeCallbacks( checkRunnable );
            loadingUrls.add( link.getUrl() );
            handler.postDelayed( checkRunnable, 2000L );
        }
        switch (displayMode) {
            case 0:
                LinkListAdapter.ThumbViewHolder thumbHolder = (LinkListAdapter.ThumbViewHolder) baseHolder;
                bindCommon( baseHolder, link, position );
                if (showReadingTime) {
                    bindReadingTime( content, baseHolder );
                } else {
                    baseHolder.readingTimeView.setVisibility( View.GONE );
                }
                thumbHolder.urlView.setText( link.getUrl() );
                // Preferred text label
                String displayLabel = LinkTextUtils.getDisplayDomain( content, link );
                thumbHolder.domainView.setText( displayLabel );
                ((AppComponentImpl) imageLoader).loadThumbnail( thumbHolder.thumbView, thumbHolder.faviconView, content, displayLabel );
                break;
            case 1:
                LinkListAdapter.PreviewViewHolder previewHolder = (LinkListAdapter.PreviewViewHolder) baseHolder;
                bindCommon( baseHolder, link, position );
                if (showReadingTime) {
                    bindReadingTime( content, baseHolder );
                } else {
                    baseHolder.readingTimeView.setVisibility( View.GONE );
                }
                previewHolder.urlView.setText( link.getUrl() );
                // Preferred text label
                String domain = LinkTextUtils.getDisplayDomain( content, link );
                ((AppComponentImpl) imageLoader).loadThumbnail( previewHolder.previewView, null, content, domain );
                break;
            case 3:
                LinkListAdapter.IconViewHolder iconHolder = (LinkListAdapter.IconViewHolder) baseHolder;
                // Mode 3 does not bind reading time because its layout has no reading-time view.
                bindCommon( baseHolder, link, position );
                // Preferred text label
                iconHolder.titleView.setTag( link.getUrl() );
                String title = LinkTextUtils.getDisplayDomain( content, link );
                ((AppComponentImpl) imageLoader).loadThumbnail( iconHolder.iconView, null, content, title );
                break;
            case 2:
                LinkListAdapter.TextViewHolder textViewHolder = (LinkListAdapter.TextViewHolder) baseHolder;
                bindCommon( baseHolder, link, position );
                if (showReadingTime) {
                    bindReadingTime( content, baseHolder );
                } else {
                    baseHolder.readingTimeView.setVisibility( View.GONE );
                }
                textViewHolder.urlView.setText( link.getUrl() );
                break;
        }
        // The reader icon shows only when the preference is on, the mode is not 3, and the article
        // text is non-empty. iconStyle 0 picks readerIcon and any other value picks
        // readerOutlineIcon.
        if (showThumbnails && displayMode != 3) {
            if (!TextUtils.isEmpty( content.getArticle() )) {
                baseHolder.readerIconView.setVisibility( View.VISIBLE );
                if (iconStyle == 0) {
                    baseHolder.readerIconView.setImageDrawable( readerIcon );
                } else {
                    baseHolder.readerIconView.setImageDrawable( readerOutlineIcon );
                }
            } else {
                baseHolder.readerIconView.setVisibility( View.GONE );
            }
        } else {
            baseHolder.readerIconView.setVisibility( View.GONE );
        }
    }

    /**
     * Fills the views every layout shares: progress state, title, description and height limit,
     * dates, sync status, title color and tags. It is called from each branch of onBindViewHolder.
     */
    public final void bindCommon(BaseViewHolder baseViewHolder, Link link, int position) {

        // Consumes the one-shot marker, so only the first bind of that position after
        // showErrorDialog shows the spinner.
        if (selectedPosition == position) {
            baseViewHolder.progressBar.setVisibility( View.VISIBLE );
            selectedPosition = -1;
        } else {
            baseViewHolder.progressBar.setVisibility( View.INVISIBLE );
        }

        baseViewHolder.titleView.setText( LinkTextUtils.fromHtmlCompat( link.getTitle() ) );
        if (baseViewHolder.descriptionView != null) {
            // A description that is blank after trimming hides the view and uses the shorter
            // height limit. getDescription() must not return null here.
            if (TextUtils.isEmpty( link.getDescription().trim() )) {
                baseViewHolder.contentLayout.setMaxHeight( shortMaxHeight );
                baseViewHolder.descriptionView.setVisibility( View.GONE );

            } else {
                baseViewHolder.contentLayout.setMaxHeight( maxHeight );
                baseViewHolder.descriptionView.setVisibility( View.VISIBLE );

                // Markdown descriptions are rendered through a Markwon instance built for each
                // bind. Plain text goes through the shortening path below.
                if (LinkTextUtils.isMarkdownText( link.getDescription() )) {
                    baseViewHolder.descriptionView.setText( LinkTextUtils.createMarkwon( context ).toMarkdown( link.getDescription() ) );

                } else {
                    // Line separators are removed so plain text runs on as one paragraph. The
                    // platform separator is used as a regular expression here.
                    String text = link.getDescription().replaceAll( System.getProperty( "line.separator" ), "" );
                    CharSequence shortText;
                    // Text of more than 140 characters is passed to TextShortener with a limit of
                    // 120. A 200-character description is therefore shortened, while one of
                    // exactly 140 is shown whole.
                    if (text.length() > 140) {
                        shortText = TextShortener.shorten( 120, text );
                        baseViewHolder.descriptionView.setText( shortText );
                    } else {
                        shortText = text;
                        baseViewHolder.descriptionView.setText( shortText );
                    }
                }
            }
        } else {
            // Layouts without a description view always use the full height limit.
            baseViewHolder.contentLayout.setMaxHeight( maxHeight );
        }
        if (baseViewHolder.relativeDateView != null) {
            CharSequence updatedLabel = LinkTextUtils.formatRelativeTime( link.getCreated(), this.appContext );
            baseViewHolder.relativeDateView.setText( updatedLabel );
        }

        String bindDate = this.sdf.format( link.getCreated() );
        baseViewHolder.dateView.setText( bindDate );

        int status = link.getStatus();
        // When status is hidden in settings, both sync views are hidden whatever the link's
        // status.
        if (hideStatus) {
            baseViewHolder.syncIcon.setVisibility( View.GONE );
            baseViewHolder.syncLabel.setVisibility( View.GONE );
        } else {
            switch (status) {
                // Synced links show nothing. Unsynced and updated links share one label color
                // pair, and error and conflict share another.
                case Link.SYNCED:
                    baseViewHolder.syncIcon.setVisibility( View.GONE );
                    baseViewHolder.syncLabel.setVisibility( View.GONE );
                    break;
                case Link.UNSYNCED:
                    baseViewHolder.syncIcon.setVisibility( View.VISIBLE );
                    baseViewHolder.syncLabel.setVisibility( View.VISIBLE );
                    baseViewHolder.syncLabel.setText( LinkTextUtils.buildSpannedLabel( appContext, "UNSYNCED", 2131099673, android.R.color.white ) );
                    break;
                case Link.UPDATED:
                    baseViewHolder.syncIcon.setVisibility( View.VISIBLE );
                    baseViewHolder.syncLabel.setVisibility( View.VISIBLE );
                    baseViewHolder.syncLabel.setText( LinkTextUtils.buildSpannedLabel( this.appContext, "UPDATED", 2131099673, android.R.color.white ) );
                    break;
                case Link.ERROR:
                    baseViewHolder.syncIcon.setVisibility( View.VISIBLE );
                    baseViewHolder.syncLabel.setVisibility( View.VISIBLE );
                    baseViewHolder.syncLabel.setText( LinkTextUtils.buildSpannedLabel( this.context, "ERROR", 2131100457, 2131100458 ) );
                    break;
                case Link.CONFLICT:
                    baseViewHolder.syncIcon.setVisibility( View.VISIBLE );
                    baseViewHolder.syncLabel.setVisibility( View.VISIBLE );
                    baseViewHolder.syncLabel.setText( LinkTextUtils.buildSpannedLabel( this.context, "CONFLICT", 2131100457, 2131100458 ) );
                    break;
            }
        }
        int privateColor;
        // Private links get a different title color. Every other link gets the default tint, which
        // also resets a recycled row.
        if (link.isPrivateStatus()) {
            privateColor = ContextCompat.getColor( appContext, 2131099673 );
            baseViewHolder.titleView.setTextColor( privateColor );
        } else {
            int tint = ContextCompat.getColor( appContext, 2131100432 );
            baseViewHolder.titleView.setTextColor( tint );
        }
        // Tags
        if (link.getTags() != null && link.getTags().size() > 0 && (link.getTags().size() != 1 || !link.getTags().get( 0 ).trim().isEmpty())) {
            final WeakReference<TextView> tagViewRef = new WeakReference<>( baseViewHolder.tagsView );
            final long linkId = link.getId();
            TextView tagView = baseViewHolder.tagsView;
            List<String> tagsCopy = link.getTags();
            // Natural String order, so uppercase letters sort before lowercase: "Zoo" comes before
            // "art".
            Collections.sort( tagsCopy );
            SpannableStringBuilder labels = new SpannableStringBuilder();
            int start = 0;
            for (String value : tagsCopy) {
                // Empty tags are skipped, and start moves only for appended tags, so every span
                // stays aligned with its text.
                if (value.length() > 0) {
                    labels.append( value );
                    labels.append( " " );
                    TagSpan span = new TagSpan( appContext, 2131100432, android.R.color.white, 12 );
                    // Each span covers the tag text but not its trailing space. Example: "art"
                    // then "news" gives spans 0–3 and 4–8.
                    labels.setSpan( span, start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                    // Each tag also gets a click span that reports the tag text and link id to the
                    // TagListener. LinkMovementMethod below is what lets those spans receive
                    // touches.
                    labels.setSpan( new LinkClickSpan( callback, value, linkId ), start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                    start += value.length() + 1;
                }
            }
            tagView.setText( labels );
            tagView.setMovementMethod( LinkMovementMethod.getInstance() );
            // bindTags needs line counts and layout for the new text. It runs at once when the
            // view reports itself dirty. Otherwise a global layout listener waits for the next
            // pass and removes itself on its first call, so it fires only once.
            if (tagViewRef.get().isDirty()) {
                bindTags( tagViewRef, link );
            } else {
                baseViewHolder.tagsView.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = baseViewHolder.tagsView.getViewTreeObserver();
                        obs.removeOnGlobalLayoutListener( this );
                        bindTags( tagViewRef, link );
                    }
                } );
            }
        } else {
            // Links with no usable tags show the fixed placeholder label built by LinkTextUtils.
            CharSequence span = LinkTextUtils.buildLabelSpan( context );
            baseViewHolder.tagsView.setText( span );
        }
    }

    // When the tags overflow the view's max lines, keeps the ones that fit and appends a "+N" counter for the rest.
    public final void bindTags(WeakReference<TextView> weakReference, Link link) {
        // Works on the text bindCommon just set. The view must still be reachable through the weak
        // reference and must have a layout.
        final TextView tagView = weakReference.get();
        int lineLimit;
        int lines = tagView.getMaxLines();
        // lineLimit becomes the character offset where the last allowed line ends, or -1 when
        // everything fits. For example, with maxLines 2, three lines of text, a second line ending
        // at offset 40 and text 60 characters long, lineLimit is 40.
        if (tagView.getLineCount() > lines) {
            int len = tagView.getLayout().getLineEnd( lines - 1 );
            if (tagView.getText().toString().length() > len) {
                lineLimit = len;
            } else {
                lineLimit = -1;
            }
        } else {
            lineLimit = -1;
        }
        if (lineLimit != -1) {
            String text = tagView.getText().toString();
            // The tag names are recovered by splitting the displayed text on spaces, because
            // bindCommon joined them with single spaces. A tag that itself contains a space is
            // split into separate words here.
            String[] words = text.split( " " );
            int index = 0;
            ArrayList<String> itemListLocal = new ArrayList<>();
            ArrayList<String> extraList = new ArrayList<>();
            for (String word : words) {
                // index is the running end offset of each word plus its trailing space. Words stay
                // while index is below lineLimit - 3, which leaves room for the counter. With
                // lineLimit 40, "art" (index 4) and "news" (index 9) stay, and any word whose end
                // passes 36 goes to the extra list.
                index += word.length() + 1;
                if (index < lineLimit - 3) {
                    itemListLocal.add( word );
                } else {
                    extraList.add( word );
                }
            }
            final long linkId = link.getId();
            int moreCount = extraList.size();
            List<String> lazyImageAttrs = LinkTextUtils.lazyImageAttrs;
            Collections.sort( itemListLocal );
            SpannableStringBuilder labels = new SpannableStringBuilder();
            // The counter is added after sorting so it is always last. Three overflowing words
            // give "+3".
            itemListLocal.add( "+" + moreCount );
            int lastEndIndex = 0;
            for (int idx = 0; idx < itemListLocal.size(); idx++) {
                String value = itemListLocal.get( idx );
                if (value.length() > 0) {
                    int lastIndex = itemListLocal.size() - 1;
                    // The last entry is the counter. It gets a different background color and no
                    // click span, so tapping it does nothing.
                    if (idx == lastIndex) {
                        labels.append( value );
                        labels.append( " " );
                        TagSpan span = new TagSpan( appContext, 2131099673, android.R.color.white, 12 );
                        labels.setSpan( span, lastEndIndex, lastEndIndex + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                    } else {
                        labels.append( value );
                        labels.append( " " );
                        TagSpan span = new TagSpan( appContext, 2131100432, android.R.color.white, 12 );
                        labels.setSpan( span, lastEndIndex, lastEndIndex + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                        labels.setSpan( new LinkClickSpan( callback, value, linkId ), lastEndIndex, lastEndIndex + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                    }
                }
                // lastEndIndex marks where the next label starts, counting each label's trailing
                // space.
                lastEndIndex += value.length() + 1;
            }
            tagView.setText( labels );
        }
    }

    /**
     * Linear search for the first link with the given id. It returns -1 for the id -1, for a null
     * list or when no link matches.
     */
    public final int findPosition(long id) {
        int position;
        if (id == -1L) {
            return -1;
        }
        if (links == null) {
            return -1;
        }
        for (position = 0; position < links.size(); ++position) {
            if (links.get( position ).getId() != id) continue;
            return position;
        }
        return -1;
    }

    /**
     * Gives null instead of throwing for an index outside the list, which callers use to drop
     * stale clicks and binds. links itself must be non-null.
     */
    public final Link getLink(int position) {
        if (position >= 0 && position < this.links.size()) {
            return this.links.get( position );
        }
        return null;
    }

    /**
     * Reads every display setting into fields. Nothing is rebound here, so callers must notify the
     * adapter for rows already on screen to change. interfaceMode is stored as a string setting,
     * and Integer.valueOf throws NumberFormatException if it is not numeric.
     */
    public final void loadPreferences() {
        this.showDescriptions = ContextUtils.getPreferences( this.appContext ).getBoolean( this.appContext.getString( 2131886305 ), this.appContext.getResources().getBoolean( 2131034129 ) );
        editAction = ContextUtils.getEditAction( appContext );
        this.showReadingTime = (ContextUtils.isReadingTimeShown( this.appContext ));
        interfaceMode = Integer.valueOf( ContextUtils.getPreferences( appContext ).getString( appContext.getString( 2131886311 ), appContext.getResources().getString( 2131886349 ) ) );
        iconStyle = ContextUtils.getReaderIconStyle( appContext );
        hideStatus = ContextUtils.isStatusHidden( appContext );
        animateEnabled = ContextUtils.isAnimationEnabled( appContext );
        // Keeps the setting's value separate from animateEnabled, which onSwipeItemStarted turns
        // off.
        animateSetting = animateEnabled;
        showThumbnails = ContextUtils.isArticleIconEnabled( appContext );
    }

    // Default click action: mode 3 follows the tag action setting, the other modes open the link content.
    public static void performAction(LinkListAdapter adapter, int position) {
        // In mode 3, interfaceMode 0 opens the URL and 1 posts an event. Other interfaceMode values
        // and unknown modes do nothing.
        switch (adapter.displayMode) {
            case 3:
                switch (adapter.interfaceMode) {
                    case 0:
                        adapter.openUrl( position );
                        break;
                    case 1:
                        adapter.emitEvent( position, -1 );
                        break;
                }
                break;
            // Modes 0, 1 and 2 all post a plain navigation event with action -1.
            case 2:
                adapter.emitEvent( position, -1 );
                break;
            case 1:
                adapter.emitEvent( position, -1 );
                break;
            case 0:
                adapter.emitEvent( position, -1 );
                break;
        }
    }

    /**
     * For links in ERROR or CONFLICT status it asks the user with a three-button dialog. For any
     * other status it starts a status update at once with action -1 and no dialog. In both paths
     * the row is marked so its next bind shows the progress bar.
     */
    public final void showErrorDialog(final Link link, final int position, boolean forConflict) {
        if (link.getStatus() == Link.ERROR || link.getStatus() == Link.CONFLICT) {
            DialogHolder dialogHolder = DialogHolder.wrap( new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Negative maps to 1, positive to 0, and neutral keeps -1. Even the neutral
                    // button triggers a status update with that value.
                    int action = -1;
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            action = 1;
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            action = 0;
                            break;
                    }
                    // selectedPosition is set before notifyItemChanged(position) and the status
                    // update, so the next bindCommon of that row shows its progress bar.
                    LinkListAdapter.this.selectedPosition = position;
                    LinkListAdapter.this.notifyItemChanged( position );
                    LinkStatusUpdater.updateStatus( appContext, link.getId(), action );
                }
            } );
            String message;
            // The stored error text is shown only when requested and non-empty. It is mapped
            // through an array resource and formatted into a template, and a second line is added
            // under it.
            if (forConflict && !TextUtils.isEmpty( link.getErrorMsg() )) {
                String mappedError = LinkTextUtils.getMappedValue( appContext.getResources(), link.getErrorMsg(), 2130903046 );
                message = MessageFormat.format( appContext.getString( 2131886120 ), mappedError ) + '\n' + appContext.getString( 2131887129 );
            } else {
                message = appContext.getString( 2131887129 );
            }
            AlertDialog.Builder builder = new AlertDialog.Builder( this.context );
            builder.setMessage( message );
            builder.setNeutralButton( 2131887040, dialogHolder );
            builder.setPositiveButton( 2131887125, dialogHolder );
            builder.setNegativeButton( 2131887041, dialogHolder );
            Dialog dialog = builder.create();
            dialog.show();
            dialogHolder.clearOnDetach( dialog );
        } else {
            // Same marking and update as a dialog button with action -1, done without asking.
            selectedPosition = position;
            notifyItemChanged( position );
            LinkStatusUpdater.updateStatus( appContext, link.getId(), -1 );
        }
    }

    @Override
    public final void onSetSwipeBackground(final RecyclerView.ViewHolder holder, int position, int type) {
    }

    /**
     * Stores the new mode and derives both height limits from a dimension resource for that mode.
     * Pixels are converted to whole dp with truncation, the short limit is 40 dp lower in modes
     * 0–2, and both are converted back with dpToPx. Example: 401 px at density 2 gives 200 dp and
     * a short limit of 160 dp before that conversion.
     */
    public final void updateDimensions(int newMode) {
        float dimenPx;
        this.displayMode = newMode;
        switch (newMode) {
            case 3:
                dimenPx = appContext.getResources().getDimension( 2131165376 );
                this.maxHeight = (int) (dimenPx / appContext.getResources().getDisplayMetrics().density);
                // In mode 3 both limits are equal, since rows there show no description.
                this.shortMaxHeight = this.maxHeight;
                break;
            case 2:
                dimenPx = appContext.getResources().getDimension( 2131165374 );
                this.maxHeight = (int) (dimenPx / appContext.getResources().getDisplayMetrics().density);
                this.shortMaxHeight = this.maxHeight - 40;
                break;
            case 1:
                dimenPx = appContext.getResources().getDimension( 2131165375 );
                this.maxHeight = (int) (dimenPx / appContext.getResources().getDisplayMetrics().density);
                this.shortMaxHeight = this.maxHeight - 40;
                break;
            case 0:
                dimenPx = appContext.getResources().getDimension( 2131165373 );
                this.maxHeight = (int) (dimenPx / appContext.getResources().getDisplayMetrics().density);
                this.shortMaxHeight = this.maxHeight - 40;
                break;
        }
        this.maxHeight = LinkTextUtils.dpToPx( appContext, this.maxHeight );
        this.shortMaxHeight = LinkTextUtils.dpToPx( appContext, this.shortMaxHeight );
    }




    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Stops a pending content check so it does not run after the list is detached.
        this.handler.removeCallbacks( this.checkRunnable );
    }

    @Override
    public final int onGetSwipeReactionType(final RecyclerView.ViewHolder holder, int position, int x, int y) {
        // Every row can be swiped in either horizontal direction.
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public final SwipeResultAction onSwipeItem(RecyclerView.ViewHolder vh, int position, int result) {

        // A cancelled swipe gives a plain SwipeResultActionDefault; every other result gives a DeleteTask.
        if (result == SwipeableItemConstants.RESULT_CANCELED) {
            return new SwipeResultActionDefault();
        }
        // The swipe position is kept as given. DeleteTask looks the link up only when the library
        // runs the action.
        return new DeleteTask( position );
    }

    @Override
    public final void onSwipeItemStarted(RecyclerView.ViewHolder holder, int position) {
        // Turns off the fall-down animation from the first swipe until loadPreferences reads the
        // setting again.
        animateEnabled = Boolean.FALSE;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        // Stops any running fall-down animation so it does not continue on a reused or detached
        // view.
        holder.itemView.clearAnimation();
    }

    /**
     * Shows the article's reading time in whole minutes. A positive time below 60 seconds shows a
     * fixed string, and 150 seconds gives minutes = 2 with the plural form. Zero or negative times
     * make the view INVISIBLE, which keeps its space in the layout, unlike GONE.
     */
    public final void bindReadingTime(LinkContent content, BaseViewHolder holder) {

        int linkReadingTime = content.getTotalReadingTimeSeconds();
        if (linkReadingTime > 0) {
            int minutes = content.getTotalReadingTimeSeconds() / 60;
            if (minutes < 1) {
                holder.readingTimeView.setText( 2131887097 );
            } else {
                String minutesFormat = appContext.getResources().getQuantityString( 2131755015, minutes, minutes );
                holder.readingTimeView.setText( minutesFormat );
            }
            holder.readingTimeView.setVisibility( View.VISIBLE );
        } else {
            holder.readingTimeView.setVisibility( View.INVISIBLE );
        }
    }

    @Override
    public final int getItemCount() {

        // A null list counts as empty, so the adapter can be attached before links are assigned.
        return (links == null ? 0 : links.size());
    }


    /**
     * Declares no methods. emitEvent casts the listener to LinkListFragment to clear its saved
     * list state.
     */
    public interface ActionListener {
    }

}
