/*
 * Fills a RecyclerView with one header row built from an InfoHeader, followed by one card per
 * InfoItem. Binding picks text and link targets for each row and attaches click handlers. These
 * handlers post an OpenLinkEvent on the default EventBus, show an AlertDialog with HTML text, or
 * start an activity. The holder's context and its application context are saved on every bind and
 * read later, when a click happens. Every listener is either set or cleared on each bind, so
 * recycled holders never keep handlers from an earlier item.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; the row count is its size plus one for the header.
     */
    public final List<InfoItem> items;
    public final InfoHeader info;
    /**
     * One listener instance shared by every clickable view in every row.
     */
    public final TouchHighlightListener highlightListener;

    /**
     * Overwritten on each bind; click handlers read these fields when clicked, so they use
     * whichever context was bound last.
     */
    public Context appContext;
    public Context context;

    public InfoAdapter(InfoHeader info, ArrayList<InfoItem> list) {
        TouchHighlightListener touchHighlightListener = new TouchHighlightListener();
        touchHighlightListener.highlightColor = 2131296838;
        this.highlightListener = touchHighlightListener;
        this.items = list;
        this.info = info;
    }

    /**
     * The adapter argument is not used; the link is posted to the default EventBus, and
     * subscribers do the opening.
     */
    public static void openLink(InfoAdapter adapter, String link) {
        EventBus.getDefault().post(new OpenLinkEvent(link));
    }

    @Override public int getItemViewType(int position) {
        // Only position 0 gets type 0 (the header); every other position gets type 1.
        return position == 0 ? 0 : 1;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.context = holder.itemView.getContext();
        this.appContext = this.context.getApplicationContext();
        if (holder instanceof InfoViewHolder) {
            // Shifted by one because the header takes position 0, so position 1 maps to items[0]
            // and position 3 to items[2].
            final InfoItem item = this.items.get(position - 1);
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            infoViewHolder.titleView.setText(item.name);
            infoViewHolder.subtitleView.setText( item.author);
            // Non-empty descriptions are parsed as HTML; null or empty ones are set as they are.
            if (!TextUtils.isEmpty(item.description)){
                infoViewHolder.bodyView.setText(LinkTextUtils.fromHtmlCompat(item.description));
            } else {
                infoViewHolder.bodyView.setText(item.description);
            }

            // Divider and button bar are hidden only when the version is empty and the license exists
            // with an empty name. A null license keeps them visible.
            if (TextUtils.isEmpty(item.version) && item.license != null && TextUtils.isEmpty(item.license.name)) {
                infoViewHolder.dividerView.setVisibility(View.GONE);
                infoViewHolder.buttonBar.setVisibility(View.GONE);
            } else {
                infoViewHolder.dividerView.setVisibility(View.VISIBLE);
                infoViewHolder.buttonBar.setVisibility(View.VISIBLE);
                // Cleared to an empty string rather than left alone, so a recycled card doesn't
                // show the previous item's version.
                if (!TextUtils.isEmpty(item.version)){
                    infoViewHolder.labelView.setText(item.version);
                } else {
                    infoViewHolder.labelView.setText("");
                }

                if (item.license != null && !TextUtils.isEmpty(item.license.name)) {
                    infoViewHolder.detailView.setText(item.license.name);
                } else {
                    infoViewHolder.detailView.setText("");
                }
            }

            // The body and title link prefers website and falls back to repositoryLink. The
            // subtitle link prefers authorWebsite and falls back to that same link.
            String link = "";
            String authorLink = "";
            // Example: website empty and repositoryLink "r" give link "r"; with authorWebsite also
            // empty, authorLink becomes "r" too.
            if (!TextUtils.isEmpty(item.website) || !TextUtils.isEmpty(item.repositoryLink)) {
                if (!TextUtils.isEmpty(item.website)) {
                    link = item.website;
                } else {
                    link = item.repositoryLink;
                }
            }

            if (!TextUtils.isEmpty(item.authorWebsite)) {
                authorLink = item.authorWebsite;
            } else if (!TextUtils.isEmpty(link)) {
                authorLink = link;
            }

            // Both the body and the title open the same link and show the shared touch highlight.
            if (!TextUtils.isEmpty(link)) {
                final String finalLink = link;
                infoViewHolder.bodyView.setOnTouchListener(this.highlightListener);
                infoViewHolder.bodyView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        InfoAdapter.openLink(InfoAdapter.this, finalLink);
                    }
                });
                infoViewHolder.titleView.setOnTouchListener(this.highlightListener);
                infoViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        InfoAdapter.openLink(InfoAdapter.this, finalLink);
                    }
                });
            } else {
                // Without a link, the touch and click listeners are removed so a recycled holder
                // can't open an earlier item's link.
                infoViewHolder.bodyView.setOnTouchListener(null);
                infoViewHolder.bodyView.setOnClickListener(null);
                infoViewHolder.titleView.setOnTouchListener(null);
                infoViewHolder.titleView.setOnClickListener(null);
            }

            if (!TextUtils.isEmpty(authorLink)) {
                final String finalAuthorLink = authorLink;
                infoViewHolder.subtitleView.setOnTouchListener(this.highlightListener);
                infoViewHolder.subtitleView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        InfoAdapter.openLink(InfoAdapter.this, finalAuthorLink);
                    }
                });
            } else {
                infoViewHolder.subtitleView.setOnTouchListener(null);
                infoViewHolder.subtitleView.setOnClickListener(null);
            }

            // The button bar uses the license website first, then the body link, and is otherwise made inert.
            // With a licence text it shows that in a dialog instead of opening the website.
            if (item.license != null && !TextUtils.isEmpty(item.license.website)) {
                infoViewHolder.buttonBar.setOnTouchListener(this.highlightListener);
                infoViewHolder.buttonBar.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        try {
                            // item is captured as final and its license description is checked at
                            // click time, not at bind time.
                            if (!TextUtils.isEmpty(item.license.description)) {
                                // Dialogs are built from the bound view's context, while
                                // activities below start from the application context.
                                AlertDialog.Builder builder =
                                        new AlertDialog.Builder(InfoAdapter.this.context);
                                builder.setTitle(item.license.name);
                                builder.setMessage(LinkTextUtils.fromHtmlCompat(item.license.description));
                                builder.setPositiveButton(2131886167, null);
                                builder.create().show();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.license.website));
                                // Started from the application context, which needs a new task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                InfoAdapter.this.appContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                });
                return;
            } else if (!TextUtils.isEmpty(link)) {
                final String finalButtonLink = link;
                infoViewHolder.buttonBar.setOnTouchListener(this.highlightListener);
                infoViewHolder.buttonBar.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        InfoAdapter.openLink(InfoAdapter.this, finalButtonLink);
                    }
                });
                return;
            } else {
                infoViewHolder.buttonBar.setOnTouchListener(null);
                infoViewHolder.buttonBar.setOnClickListener(null);
                return;
            }
        } else if (holder instanceof ContactViewHolder) {
            // The header row reads only the adapter's single InfoHeader.
            ContactViewHolder headerViewHolder = (ContactViewHolder) holder;
            InfoHeader infoHeader = this.info;
            headerViewHolder.titleView.setText(infoHeader.title);
            headerViewHolder.versionView.setText(infoHeader.version);

            if (!TextUtils.isEmpty(null)) {
                headerViewHolder.linkView.setText(LinkTextUtils.fromHtmlCompat(null));
            } else {
                headerViewHolder.linkView.setVisibility(View.GONE);
            }

            // All three buttons and their row start hidden; each block below shows its button, and
            // the row, only when its fields are present.
            headerViewHolder.buttonRow.setVisibility(View.GONE);
            headerViewHolder.websiteButton.setVisibility(View.GONE);
            headerViewHolder.sourceCodeButton.setVisibility(View.GONE);
            headerViewHolder.contactButton.setVisibility(View.GONE);

            // The first button shows the website text and, when clicked, a dialog with the
            // description titled by that text; both must be non-empty for the button to appear.
            if (!TextUtils.isEmpty(infoHeader.website)
                    && !TextUtils.isEmpty(infoHeader.description)) {
                headerViewHolder.websiteButton.setText(infoHeader.website);
                headerViewHolder.websiteButton.setVisibility(View.VISIBLE);
                headerViewHolder.websiteButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (!TextUtils.isEmpty(InfoAdapter.this.info.description)) {
                            try {
                                AlertDialog.Builder builder =
                                        new AlertDialog.Builder(InfoAdapter.this.context);
                                builder.setTitle(InfoAdapter.this.info.website);
                                builder.setMessage(LinkTextUtils.fromHtmlCompat(InfoAdapter.this.info.description));
                                builder.setPositiveButton(2131886167, null);
                                builder.create().show();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                headerViewHolder.buttonRow.setVisibility(View.VISIBLE);
            }

            // The second button follows the same pattern with sourceCode as label and title and
            // license as the dialog body.
            if (!TextUtils.isEmpty(infoHeader.sourceCode)
                    && !TextUtils.isEmpty(infoHeader.license)) {
                headerViewHolder.sourceCodeButton.setText(infoHeader.sourceCode);
                headerViewHolder.sourceCodeButton.setVisibility(View.VISIBLE);
                headerViewHolder.sourceCodeButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (!TextUtils.isEmpty(InfoAdapter.this.info.license)) {
                            try {
                                AlertDialog.Builder builder =
                                        new AlertDialog.Builder(InfoAdapter.this.context);
                                builder.setTitle(InfoAdapter.this.info.sourceCode);
                                builder.setMessage(LinkTextUtils.fromHtmlCompat(InfoAdapter.this.info.license));
                                builder.setPositiveButton(2131886167, null);
                                builder.create().show();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                headerViewHolder.buttonRow.setVisibility(View.VISIBLE);
            }

            // The third button opens a chooser for a mail-type send intent with fixed recipient
            // and subject extras.
            if (!TextUtils.isEmpty(infoHeader.contact)) {
                headerViewHolder.contactButton.setText(infoHeader.contact);
                headerViewHolder.contactButton.setVisibility(View.VISIBLE);
                headerViewHolder.contactButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent= new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "[STAKALI]");
                        try {
                            Intent createChooser = Intent.createChooser(intent,
                                    InfoAdapter.this.appContext.getString(2131887065));

                            // NEW_TASK is needed because the chooser is started from the
                            // application context.
                            createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            InfoAdapter.this.appContext.startActivity(createChooser);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showToast(Toast.LENGTH_SHORT, InfoAdapter.this.appContext,
                                    InfoAdapter.this.appContext.getString(2131887087));
                        }
                    }
                });
                headerViewHolder.buttonRow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater =
                (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Type 1 inflates an item card; any other type inflates the header layout.
        if (viewType == 1) {
            ItemOpensourceBinding bind =
                    DataBindingUtil.inflate(layoutInflater, 2131492958, parent, false);
            return new InfoViewHolder(bind);
        } else {
            ItemHeaderaboutBinding bind =
                    DataBindingUtil.inflate(layoutInflater, 2131492950, parent, false);
            return new ContactViewHolder(bind);
        }
    }

    @Override public int getItemCount() {
        // Even an empty list yields one row, the header.
        return this.items.size() + 1;
    }

    /**
     * Holds the header row's views from its binding; the three buttons share one row container.
     */
    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final Button websiteButton;
        public final Button sourceCodeButton;
        public final Button contactButton;
        public final LinearLayout buttonRow;
        public final TextView versionView;
        public final TextView titleView;
        public final TextView linkView;

        public ContactViewHolder(ItemHeaderaboutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.titleView = itemBinding.header;
            this.buttonRow = itemBinding.buttonRow;
            this.websiteButton = itemBinding.firstButton;
            this.sourceCodeButton = itemBinding.secondButton;
            this.contactButton = itemBinding.thirdButton;
            this.versionView = itemBinding.footer;
            this.linkView = itemBinding.link;
            TextView textView = this.linkView;
            // The link view may be absent from the binding; when present, LinkMovementMethod makes
            // links in its text clickable.
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Holds one item card's text views, divider and button bar, taken from its binding.
     */
    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView bodyView;
        public final LinearLayout buttonBar;
        public final TextView detailView;
        public final View dividerView;
        public final TextView labelView;
        public final TextView subtitleView;
        public final TextView titleView;

        public InfoViewHolder(ItemOpensourceBinding itemBinding) {
            super(itemBinding.getRoot());
            CardView cardView = (CardView) itemBinding.getRoot();
            this.titleView = itemBinding.title;
            this.subtitleView = itemBinding.subtitle;
            this.bodyView = itemBinding.body;
            this.dividerView = itemBinding.divider;
            this.buttonBar = itemBinding.buttonBar;
            this.labelView = itemBinding.label;
            this.detailView = itemBinding.detail;
        }
    }
}
