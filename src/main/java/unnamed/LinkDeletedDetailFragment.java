/*
 * Shows one deleted link's details in a dialog that fills the screen. onCreateView reads the link
 * id and the created and updated timestamps from the arguments, queries the matching deleted link
 * and its stored content, and sets up the toolbar. onViewCreated wires the privacy label, the sync
 * badge and the click handlers, and onActivityCreated fills the remaining views through
 * bindLinkData. Each of these steps stops early when no link matched, which leaves only the back
 * button. While started, the fragment is registered on the default EventBus, and onMessageEvent
 * shows a status message and hides the progress indicator.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.LinkDeleted_;

import io.objectbox.query.QueryBuilder;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkDeletedDetailFragment extends DialogFragment{

    /**
     * Context of the inflated view; it is used for the alert dialog, the Markdown renderer and the
     * empty-tag label, while context below is its application context.
     */
    public Context hostContext;
    public View rootView;
    public LinkDeleted link;
    /**
     * Stored content for the link's URL; bindLinkData reads it for the reading time and the
     * thumbnail.
     */
    public LinkContent content;
    /**
     * Display domain, computed once in onCreateView, shown in the domain view and passed to the
     * thumbnail loader.
     */
    public String shortname;
    /**
     * When set, the sync badge is hidden whatever the link's status.
     */
    public boolean isAccountLocal;
    /**
     * Reading time is shown only when this is set and the content has a positive total.
     */
    public boolean showTotalReadingTime;
    public Resources resources;
    public FragmentDialogLinkDetailDeletedBinding binding;
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Every later method writes through this binding, so onCreateView must run before them.
        binding = DataBindingUtil.inflate(layoutInflater, 2131492931, viewGroup, false);
        rootView = binding.getRoot();
        hostContext = rootView.getContext();
        // The application context supplies colors, text sizes, labels and status updates.
        context = hostContext.getApplicationContext();

        showTotalReadingTime = getArguments().getBoolean("SHOW_TOTAL_READING_TIME");
        isAccountLocal = getArguments().getBoolean("IS_ACCOUNT_LOCAL");

        resources = getResources();

        long id = getArguments().getLong("LINK_ID");
        Date created = new Date(getArguments().getLong("created"));
        // An updated value of -1 means no update time, and the query then matches on id and
        // created alone.
        Date updated = getArguments().getLong("updated") == -1
                ? null
                : new Date(getArguments().getLong("updated"));
        QueryBuilder<LinkDeleted> builder = LinkDeletedUtils.getDeletedBox().query();
        builder.equal(LinkDeleted_.id, id);
        builder.equal(LinkDeleted_.created, created);
        if (updated != null) {
            builder.equal(LinkDeleted_.updated, updated);
        }
        // findFirst gives null when no deleted link has this id and these timestamps; link then
        // stays null and later steps return early.
        link = builder.build().findFirst();

        Toolbar toolbar = binding.toolbarLayout.toolbar;
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_24);
        toolbar
                .setNavigationOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        }
                );
        // Without a matching link there is nothing to show but the back button.
        if (link == null) {
            return rootView;
        }

        final CharSequence title = LinkTextUtils.fromHtmlCompat(link.getTitle());
        toolbar.setTitle(title);

        // content is an empty one when none is stored, as in the list. bindLinkData checks it
        // before it reads the reading time or loads
        // the thumbnail.
        content = DatabaseHolder.getContent(link.getUrl());
        // Computed from both the stored content and the link.
        shortname = LinkTextUtils.getDeletedDisplayDomain(content, link);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // EventBus is unregistered in onStop, which runs before onDestroyView, so no event reaches
        // onMessageEvent after the view reference is cleared.
        rootView = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog or window, as when the fragment is not shown as a dialog, the window is
        // not resized and the fragment is not registered on EventBus.
        if (dialog == null) {
            return;
        }
        if (dialog.getWindow() == null) {
            return;
        }
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        // Registering here and unregistering in onStop ties event delivery to the started state.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (link == null) {
            return;
        }

        // bindLinkData sets these two views again later with the same values.
        setPrivacyState(link.isPrivateStatus());
        setSyncStatus(link.getStatus());

        if (link.isPrivateStatus()) {
            binding.title.setTextColor(ContextCompat.getColor(
                    context,
                    R.color.color_text_header_private
                )
            );
        } else {
            binding.title.setTextColor(ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            );
        }
        // The listener consumes every touch by returning true, so a click is raised only through
        // performClick when applyTouchTint reports a press.
        binding.linkView.setOnTouchListener((v, event) -> {
            boolean isPressed = LinkTextUtils.applyTouchTint(
                    v,
                    event,
                    ContextCompat.getColor(context, R.color.clickableTextView)
            );
            if (isPressed) v.performClick();
            return true;
        });

        // Opening the URL is left to whoever receives the OpenLinkEvent posted on EventBus.
        binding.linkView.setOnClickListener(v -> EventBus.getDefault().post(new OpenLinkEvent(link.getUrl())));
        // The tap does nothing while progress is visible. On an ERROR status it asks the user how
        // to proceed; on any other status it sets the link's status to -1 through
        // LinkContentHelper.
        binding.syncStatus.setOnClickListener(v -> {
            if (binding.progress.getVisibility() == View.VISIBLE) {
                return;
            }
            if (link.getStatus() == LinkDeleted.ERROR) {
                DialogHolder dialogHolder = DialogHolder.wrap(new UnauthorizedErrorClickListener(this));

                String message;
                // With a stored error message, the message is mapped through the
                // error_message_keys array, put into the error body template and followed by the
                // generic text on a new line. Without one, only the generic text is shown.
                if (!TextUtils.isEmpty(link.getErrorMsg())) {
                    String errorMessage = LinkTextUtils.getMappedValue(
                            getResources(),
                            link.getErrorMsg(),
                            R.array.error_message_keys
                    );
                    message = MessageFormat.format(
                            getString(R.string.text_dialog_unauthorized_error_body),
                            errorMessage
                    );
                    message += "\n" + getString(R.string.dialog_message_unauthorized_error);
                } else {
                    message = getString(R.string.dialog_message_unauthorized_error);
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);

                builder.setMessage(message);

                // One DialogHolder serves all three buttons.
                builder.setPositiveButton(R.string.dialog_mark_as_local, dialogHolder);
                builder.setNegativeButton(R.string.dialog_save_as_network_link, dialogHolder);
                builder.setNeutralButton(R.string.dialog_text_cancel, dialogHolder);

                final Dialog dialog = builder.create();
                dialog.show();
                dialogHolder.clearOnDetach(dialog);

            } else {
                LinkContentHelper.updateStatus(
                        context,
                        link.getId(),
                        -1
                );
            }
        });
    }

    /**
     * Dismisses itself on any touch that no view inside the dialog consumed, then still passes the
     * event to the base class.
     */
    public final class TouchDismissDialog extends AppCompatDialog {
        public TouchDismissDialog(Context hostContext, int res) {
            super(hostContext, res);
        }
        @Override
        public final boolean onTouchEvent(MotionEvent event) {
            dismiss();
            return super.onTouchEvent(event);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // onActivityCreated runs after onViewCreated, so a missing link is checked here too before
        // any field of it is read.
        if(link == null){
            return;
        }
        bindLinkData();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the float theme, no title and a translucent overlay background; onStart then
        // stretches the window to match its parent.
        final TouchDismissDialog dialog = new TouchDismissDialog(getActivity(), R.style.ThemeFloatDialog);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel on outside touch off, dismissal on unconsumed touches comes from
        // TouchDismissDialog.onTouchEvent instead.
        dialog.setCanceledOnTouchOutside(false);
        dialog
                .getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.translucent_overlay))
                );
        return dialog;

    }

    /**
     * Called to update the privacy state of view
     */
    public final void setPrivacyState(boolean privateStatus) {
        // Exactly one of the private and public icons is visible, matching the label text.
        if (privateStatus) {
            binding.privacyLabel.setText(R.string.header_accessibility_link_private);
            binding.privateIcon.setVisibility(View.VISIBLE);
            binding.publicIcon.setVisibility(View.GONE);
        } else {
            binding.privacyLabel.setText(R.string.header_accessibility_link_public);
            binding.privateIcon.setVisibility(View.GONE);
            binding.publicIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void setSyncStatus(int status) {
        // Local accounts never show the badge. For other accounts, SYNCED hides it, UNSYNCED and
        // ERROR show a colored label, and any other status leaves the view as it was.
        if (isAccountLocal) {
            binding.syncStatus.setVisibility(View.GONE);
            return;
        }
        switch (status) {
            case LinkDeleted.SYNCED:
                binding.syncStatus.setVisibility(View.GONE);
                break;
            case LinkDeleted.UNSYNCED:
                binding.syncStatus.setVisibility(View.VISIBLE);
                binding.syncStatus.setText(LinkTextUtils.buildSpannedLabel(
                                context,
                                "UNSYNCED",
                                R.color.color_text_header_private,
                                android.R.color.white
                        )
                );
                break;
            case LinkDeleted.ERROR:
                binding.syncStatus.setVisibility(View.VISIBLE);
                binding.syncStatus.setText(LinkTextUtils.buildSpannedLabel(
                                context,
                                "ERROR",
                                R.color.flamingo,
                                android.R.color.white
                        )
                );
                break;
        }
    }

    /**
     * Called to update the view with the data of the deleted link
     */
    public final void bindLinkData() {
        // Text sizes come from the context through ContextUtils and are applied before the text is
        // set.
        int descriptionSize = ContextUtils.getDescriptionTextSize(context);
        int titleSize = ContextUtils.getTitleTextSize(context);

        binding.title.setTextSize(titleSize);

        binding.description.setTextSize(descriptionSize);

        binding.domain.setText(shortname);
        binding.url.setText(link.getUrl());

        binding.title.setText(LinkTextUtils.fromHtmlCompat(link.getTitle()));

        LinkTextUtils.dpToPx(context, 50);

        // The normalized text chooses the rendering path. Plain text shows it, so an empty
        // description shows the fallback text.
        String description = HtmlNormalizer.normalize(link.getDescription());
        if (description.length() == 0) {
            description = getString(R.string.text_fallback_empty_description);
        }

        // The check runs on the normalized text, but the Markdown path renders the raw description
        // from the link. Both paths make links in the text clickable.
        if (LinkTextUtils.isMarkdownText(description)) {
            LinkTextUtils.createMarkwon(hostContext)
                    .setMarkdown(binding.description, link.getDescription());
            binding
                    .description
                    .setMovementMethod(
                            LinkMovementMethod.getInstance()
                    );
        } else {
            binding.description.setText(description);
            binding
                    .description
                    .setMovementMethod(
                            LinkMovementMethod.getInstance()
                    );
        }

        setPrivacyState(link.isPrivateStatus());
        setSyncStatus(link.getStatus());

        // A non-empty list is sorted in natural String order and rendered as chips at size 12; a
        // null or empty list shows the label span from buildLabelSpan.
        List<String> tagList = link.getTags();

        if (tagList != null && tagList.size() > 0) {
            Collections.sort(tagList);
            SpannableStringBuilder tagChips = LinkTextUtils.buildSpannedText(
                    context,
                    tagList,
                    R.color.colorPrimary,
                    android.R.color.white,
                    12
            );
            binding.tags.setText(tagChips);
        } else {
            SpannableStringBuilder tagChips = LinkTextUtils.buildLabelSpan(hostContext);
            binding.tags.setText(tagChips);
        }

        final LinkContent linkContent = content;
        if (linkContent != null) {
            int readingTimeSeconds = linkContent.getTotalReadingTimeSeconds();
            if (showTotalReadingTime) {
                final Resources res = resources;
                // Whole minutes come from integer division: 45 seconds gives 0 and the seconds
                // string, while 150 seconds gives 2 and the plural minutes string for 2.
                if (readingTimeSeconds > 0) {
                    int readingTimeMinutes = readingTimeSeconds / 60;

                    if (readingTimeMinutes < 1) {
                        // Show less than 1 min total reading time
                        binding.readingTime.setText(R.string.task_string_seconds);
                    } else {
                        String time = res.getQuantityString(
                                R.plurals.task_string_minutes,
                                readingTimeMinutes,
                                readingTimeMinutes
                        );
                        binding.readingTime.setText(time);
                    }
                    binding.readingTime.setVisibility(View.VISIBLE);
                } else {
                    binding.readingTime.setVisibility(View.GONE);
                }
            } else {
                binding.readingTime.setVisibility(View.GONE);
            }
        } else {
            binding.readingTime.setVisibility(View.GONE);
        }

        // Relative creation time
        final Calendar created = Calendar.getInstance();
        created.setTime(link.getCreated());
        // The same Calendar value feeds both the relative text and the full date below.
        binding.createdRelative.setText(LinkTextUtils.formatRelativeTime(created.getTime(), context));

        // Full creation date
        DateFormat formatter = new SimpleDateFormat(
                "EEEE, d MMM yyyy - HH:mm",
                Locale.getDefault()
        );
        // Formatted in the default locale with the weekday, day, short month, year and 24-hour
        // time.
        String createdString = formatter.format(created.getTime());
        binding.createdDate.setText(createdString);

        // Load the thumbnail when the stored content belongs to this link
        if (content != null && content.getUrl().equals(link.getUrl())) {
            ((AppComponentImpl) ((App) getActivity().getApplication())
                    .getAppComponent())
                    .loadThumbnail(
                            binding.thumbnail,
                            binding.linkView,
                            content,
                            shortname
                    );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LinkEvent event) {
        LinkTextUtils.showStatusMessage(event, rootView);
        binding.progress.setVisibility(View.INVISIBLE);
    }
}
