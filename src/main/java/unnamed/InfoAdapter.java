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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Position 0 is always the header built from info, and positions 1 to n show items[position - 1].
 */
public final class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<InfoItem> items;
    public final InfoHeader info;
    public final TouchHighlightListener highlightListener;

    public Context appContext;
    public Context context;

    public InfoAdapter(InfoHeader info, ArrayList<InfoItem> list) {
        TouchHighlightListener touchHighlightListener = new TouchHighlightListener();
        // The resource id is stored directly as the highlight color.
        touchHighlightListener.highlightColor = 2131296838;
        this.highlightListener = touchHighlightListener;
        this.items = list;
        this.info = info;
    }

    public static void openLink(InfoAdapter adapter, String link) {
        // No activity is started here. The link is handed off as an OpenLinkEvent.
        zp.b().e(new OpenLinkEvent(link));
    }

    @Override public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder, where type 1 inflates an item and every other type
        // inflates the header.
        return position == 0 ? 0 : 1;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both contexts are refreshed on every bind. Click handlers read these fields when
        // clicked, so they use whichever holder was bound last.
        this.context = holder.itemView.getContext();
        this.appContext = this.context.getApplicationContext();
        if (holder instanceof InfoViewHolder) {
            // The offset of one accounts for the header at position 0.
            final InfoItem item = this.items.get(position - 1);
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            infoViewHolder.titleView.setText(item.title);
            infoViewHolder.subtitleView.setText( item.subtitle);
            // HTML is parsed only for non-empty bodies. An empty or null body is set as it is.
            if (!TextUtils.isEmpty(item.body)){
                infoViewHolder.bodyView.setText(LinkTextUtils.fromHtmlCompat(item.body));
            } else {
                infoViewHolder.bodyView.setText(item.body);
            }

            // Divider and button bar are hidden only when the label is empty and info exists with
            // an empty title. A null info keeps them visible.
            if (TextUtils.isEmpty(item.label) && item.info != null && TextUtils.isEmpty(item.info.title)) {
                infoViewHolder.dividerView.setVisibility(View.GONE);
                infoViewHolder.buttonBar.setVisibility(View.GONE);
            } else {
                infoViewHolder.dividerView.setVisibility(View.VISIBLE);
                infoViewHolder.buttonBar.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.label)){
                    infoViewHolder.labelView.setText(item.label);
                } else {
                    // Explicit resets stop a recycled holder from showing the previous item's
                    // text.
                    infoViewHolder.labelView.setText("");
                }

                if (item.info != null && !TextUtils.isEmpty(item.info.title)) {
                    infoViewHolder.detailView.setText(item.info.title);
                } else {
                    infoViewHolder.detailView.setText("");
                }
            }

            // The body and title link prefers bodyLink and falls back to fallbackLink. The
            // subtitle link prefers subtitleLink and falls back to that same link.
            String link = "";
            String link2 = "";
            if (!TextUtils.isEmpty(item.bodyLink) || !TextUtils.isEmpty(item.fallbackLink)) {
                if (!TextUtils.isEmpty(item.bodyLink)) {
                    link = item.bodyLink;
                } else {
                    link = item.fallbackLink;
                }
            }

            if (!TextUtils.isEmpty(item.subtitleLink)) {
                link2 = item.subtitleLink;
            } else if (!TextUtils.isEmpty(link)) {
                link2 = link;
            }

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
                // Listeners are cleared so a recycled holder does not keep opening the previous
                // item's link.
                infoViewHolder.bodyView.setOnTouchListener(null);
                infoViewHolder.bodyView.setOnClickListener(null);
                infoViewHolder.titleView.setOnTouchListener(null);
                infoViewHolder.titleView.setOnClickListener(null);
            }

            if (!TextUtils.isEmpty(link2)) {
                final String finalLink2 = link2;
                infoViewHolder.subtitleView.setOnTouchListener(this.highlightListener);
                infoViewHolder.subtitleView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        InfoAdapter.openLink(InfoAdapter.this, finalLink2);
                    }
                });
            } else {
                infoViewHolder.subtitleView.setOnTouchListener(null);
                infoViewHolder.subtitleView.setOnClickListener(null);
            }

            // The button bar uses info.url first, then the body link, and is otherwise made inert.
            // With a non-empty message it shows a dialog instead of opening the url.
            if (item.info != null && !TextUtils.isEmpty(item.info.url)) {
                infoViewHolder.buttonBar.setOnTouchListener(this.highlightListener);
                infoViewHolder.buttonBar.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        try {
                            if (!TextUtils.isEmpty(item.info.message)) {
                                androidx.appcompat.app.d.a builder =
                                        new androidx.appcompat.app.d.a(InfoAdapter.this.context);
                                builder.a.d = item.info.title;
                                builder.a.f = LinkTextUtils.fromHtmlCompat(item.info.message);
                                builder.d(2131886167, null);
                                builder.a().show();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.info.url));
                                InfoAdapter.this.appContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                });
                return;
            } else if (!TextUtils.isEmpty(link)) {
                final String finalLink3 = link;
                infoViewHolder.buttonBar.setOnTouchListener(this.highlightListener);
                infoViewHolder.buttonBar.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        InfoAdapter.openLink(InfoAdapter.this, finalLink3);
                    }
                });
                return;
            } else {
                infoViewHolder.buttonBar.setOnTouchListener(null);
                infoViewHolder.buttonBar.setOnClickListener(null);
                return;
            }
        } else if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            InfoHeader infoHeader = this.info;
            contactViewHolder.headerView.setText(infoHeader.title);
            contactViewHolder.footerView.setText(infoHeader.subtitle);

            if (!TextUtils.isEmpty(null)) {
                contactViewHolder.linkView.setText(LinkTextUtils.fromHtmlCompat(null));
            } else {
                contactViewHolder.linkView.setVisibility(View.GONE);
            }

            // Everything in the button row starts hidden. Each button is shown only when its texts
            // are present, and the row appears if any button does.
            contactViewHolder.buttonRow.setVisibility(View.GONE);
            contactViewHolder.firstButton.setVisibility(View.GONE);
            contactViewHolder.secondButton.setVisibility(View.GONE);
            contactViewHolder.thirdButton.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(infoHeader.firstButtonText)
                    && !TextUtils.isEmpty(infoHeader.firstButtonMessage)) {
                contactViewHolder.firstButton.setText(infoHeader.firstButtonText);
                contactViewHolder.firstButton.setVisibility(View.VISIBLE);
                contactViewHolder.firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The message is checked again at click time because info's fields are
                        // read when clicked, not when bound.
                        if (!TextUtils.isEmpty(InfoAdapter.this.info.firstButtonMessage)) {
                            try {
                                androidx.appcompat.app.d.a builder =
                                        new androidx.appcompat.app.d.a(InfoAdapter.this.context);
                                builder.a.d = InfoAdapter.this.info.firstButtonText;
                                builder.a.f = LinkTextUtils.fromHtmlCompat(InfoAdapter.this.info.firstButtonMessage);
                                builder.d(2131886167, null);
                                builder.a().show();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                contactViewHolder.buttonRow.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(infoHeader.secondButtonText)
                    && !TextUtils.isEmpty(infoHeader.secondButtonMessage)) {
                contactViewHolder.secondButton.setText(infoHeader.secondButtonText);
                contactViewHolder.secondButton.setVisibility(View.VISIBLE);
                contactViewHolder.secondButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (!TextUtils.isEmpty(InfoAdapter.this.info.secondButtonMessage)) {
                            try {
                                androidx.appcompat.app.d.a builder =
                                        new androidx.appcompat.app.d.a(InfoAdapter.this.context);
                                builder.a.d = InfoAdapter.this.info.secondButtonText;
                                builder.a.f = LinkTextUtils.fromHtmlCompat(InfoAdapter.this.info.secondButtonMessage);
                                builder.d(2131886167, null);
                                builder.a().show();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                contactViewHolder.buttonRow.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(infoHeader.feedbackButtonText)) {
                contactViewHolder.thirdButton.setText(infoHeader.feedbackButtonText);
                contactViewHolder.thirdButton.setVisibility(View.VISIBLE);
                contactViewHolder.thirdButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent= new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "[STAKALI]");
                        try {
                            Intent createChooser = Intent.createChooser(intent,
                                    InfoAdapter.this.appContext.getString(2131887065));

                            // The chooser is started from the application context, which Android
                            // allows only with FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags
                            // already set.
                            createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            InfoAdapter.this.appContext.startActivity(createChooser);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showToast(0, InfoAdapter.this.appContext,
                                    InfoAdapter.this.appContext.getString(2131887087));
                        }
                    }
                });
                contactViewHolder.buttonRow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater =
                (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == 1) {
            ItemOpensourceBinding bind = (ItemOpensourceBinding)
                    qa1.G(layoutInflater, 2131492958, parent, false, null);
            return new InfoViewHolder(bind);
        } else {
            ItemHeaderaboutBinding bind = (ItemHeaderaboutBinding)
                    qa1.G(layoutInflater, 2131492950, parent, false, null);
            return new ContactViewHolder(bind);
        }
    }

    @Override public int getItemCount() {
        // The extra one is the header, so the count is never 0 even with no items.
        return this.items.size() + 1;
    }

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final Button firstButton;
        public final Button secondButton;
        public final Button thirdButton;
        public final LinearLayout buttonRow;
        public final TextView footerView;
        public final TextView headerView;
        public final TextView linkView;

        public ContactViewHolder(ItemHeaderaboutBinding itemBinding) {
            super(itemBinding.root);
            this.headerView = itemBinding.header;
            this.buttonRow = itemBinding.buttonRow;
            this.firstButton = itemBinding.firstButton;
            this.secondButton = itemBinding.secondButton;
            this.thirdButton = itemBinding.thirdButton;
            this.footerView = itemBinding.footer;
            this.linkView = itemBinding.link;
            TextView textView = this.linkView;
            if (textView != null) {
                // Lets links inside the text respond to taps. The view may be absent from the
                // binding.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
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
            super(itemBinding.root);
            CardView cardView = (CardView) itemBinding.root;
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
