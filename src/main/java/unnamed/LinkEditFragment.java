/*
 * Shows a full-screen dialog for editing one stored Link, found by the id in the fragment
 * arguments. onCreateView reads the arguments, loads the link and its content and wires the
 * toolbar, and onViewCreated then fills the form from those fields, so it depends on them. Saving
 * copies the form into the stored link and schedules a delayed refresh; the retrieve actions fetch
 * metadata or text for the URL field. A visible loading view marks a running job, and save and
 * retrieve are ignored meanwhile.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.tokenautocomplete.CharacterTokenizer;
import com.tokenautocomplete.FilteredArrayAdapter;
import com.tokenautocomplete.TokenCompleteTextView;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.json.LinkToPost;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.model.objectbox.Tag;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class LinkEditFragment extends DialogFragment {

    /**
     * The link being edited, read in onCreateView; the form is filled from it, while saving
     * updates a fresh lookup by linkId instead.
     */
    public Link link;
    /**
     * Stored content for the link's URL; retrieve mode 0 creates one when it is null, and the
     * thumbnail and reading time read it.
     */
    public LinkContent linkContent;
    /**
     * Text for the content view, derived once in onCreateView from linkContent and link and also
     * passed to the thumbnail loader.
     */
    public String contentText;

    public long linkId;

    /**
     * When true, the navigation button asks before closing; it defaults to true if the argument is
     * absent.
     */
    public boolean confirmClosing;
    public Snackbar snackbar;
    /**
     * Set in onCreateView and cleared in onDestroyView; showError falls back to a toast once it is
     * null.
     */
    public View rootView;
    public Context appContext;

    public Resources resources;
    public boolean showReadingTime;
    /**
     * Mode from the arguments, passed to the meta tag fetch; the text fetches get the mode
     * parameter of retrieve instead.
     */
    public int retrieveMode;

    public FragmentDialogLinkDetailEditBinding binding;

    /**
     * Builds an untitled dialog in the given theme that ignores outside touches, resizes for the
     * soft keyboard and sends key events to BackKeyListener.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature is requested right after construction, because window features must
        // be requested before the dialog's content is set.
        Dialog dialog = new EditDialog(getActivity(), 2131951628);
        ((EditDialog) dialog).setupWindow();

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), 2131099678)));

        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, 2131492932, container, false);
        rootView = binding.getRoot();
        appContext = rootView.getContext().getApplicationContext();

        Bundle arguments = getArguments();
        showReadingTime = arguments.getBoolean("BUNDLE_ARG_READING_TIME");
        retrieveMode = arguments.getInt("BUNDLE_ARG_RETRIEVE_MODE");
        resources = getResources();
        // Unlike the other arguments, which fall back to false or 0, a missing confirm flag means
        // true.
        confirmClosing = arguments.getBoolean("BUNDLE_ARG_CONFIRM_CLOSING", true);

        linkId = arguments.getLong("BUNDLE_ARG_LINK_ID");
        // The link must exist for this id: its title and URL are read without a null check below.
        link = HistoryManager.findLink(linkId);


        binding.toolbarBinding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(final MenuItem item) {
                final int id = item.getItemId();

                if (id == R.id.action_save) {
                    // A visible loading view means a save or load is running, so the click is
                    // dropped.
                    if (binding.loadingView != null && binding.loadingView.getVisibility() != View.VISIBLE) {
                        if (binding.loadingView != null) {
                            binding.loadingView.setVisibility(View.VISIBLE);
                        }
                        binding.titleInput.requestFocus();

                        LinkToPost poster = new LinkToPost(binding);
                        // The link is looked up again by id and updated in place; when it no
                        // longer exists nothing is stored, but the delayed refresh still runs.
                        Link result = HistoryManager.findLink(linkId);

                        if (result != null) {
                            result.setUrl(poster.getUrl());
                            result.setTitle(poster.getTitle());
                            result.setDescription(poster.getDescription());
                            result.setTags(poster.getTags());
                            result.setPrivateStatus(poster.isPrivateStatus());
                            // Marks the link updated with an empty error and the current time,
                            // then tells LinkStatusUpdater about this id after it is saved.
                            result.setStatus(Link.UPDATED);
                            result.setErrorMsg("");
                            result.setUpdated(new Date());
                            HistoryManager.saveLink(result);
                            LinkStatusUpdater.update(appContext, linkId);
                        }

                        // the UI update is delayed
                        binding.getRoot().postDelayed(new RefreshRunnable(LinkEditFragment.this, 4), 500L);
                    }

                } else if (id == R.id.action_retrieve_meta) {
                    retrieve(LinkEditFragment.this, 0);

                } else if (id == R.id.action_retrieve_http) {
                    retrieve(LinkEditFragment.this, 1);

                } else if (id == R.id.action_retrieve_url) {
                    retrieve(LinkEditFragment.this, 2);
                }

                // Returns false for every item, so no click is reported as consumed.
                return false;
            }
        });

        final Toolbar toolbar = binding.toolbarBinding.toolbar;
        toolbar.inflateMenu(2131623943);

        String title = link.getTitle();
        final String url = link.getUrl();

        toolbar.setNavigationIcon(2131230910);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With confirmation on, only the dialog's yes button closes the editor; either way
                // it closes unsaved and without allowing state loss.
                if (confirmClosing) {
                    DialogHolder dialogClickListener = DialogHolder.wrap((di, which) -> closeEditor(false, false));
                    Dialog discardDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(2131886155)
                            .setMessage(2131886124)
                            .setPositiveButton(android.R.string.yes, dialogClickListener)
                            .create();

                    discardDialog.show();
                    dialogClickListener.clearOnDetach(discardDialog);
                } else {
                    closeEditor(false, false);
                }
            }
        });

        toolbar.setTitle(2131886730);
        toolbar.setSubtitle(LinkTextUtils.firstLine(title));

        // The stored content is found by the link's URL, or a new empty one when none is stored
        // yet, as the created date's preview reads it unconditionally.
        linkContent = DatabaseHolder.getContent(url);
        contentText = LinkTextUtils.getDisplayDomain(linkContent, link);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /**
     * Stretches the dialog window to the full screen each time the fragment starts; returns early
     * while there is no dialog or no window.
     */
    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        } else if (dialog.getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

    }

    /**
     * Fills the form from link, linkContent and contentText, all set in onCreateView, and sets up
     * tag completion and the icon handlers.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final int desiredTxtSzPx = ContextUtils.getDescriptionTextSize(appContext);
        final int titleSzPx = ContextUtils.getTitleTextSize(appContext);

        binding.titleInput.setTextSize(titleSzPx);
        binding.descriptionInput.setTextSize(desiredTxtSzPx);

        // existing tags offered for auto completion
        List<Tag> usersTags = BookmarkStore.getBox().getAll();

        final String[] strings;
        // Each stored tag's title becomes one suggestion; with no stored tags the adapter gets an
        // empty array.
        if (usersTags.size() > 0) {
            int counter = 0;
            strings = new String[usersTags.size()];

            for (final Tag recentTag : usersTags) {
                strings[counter] = recentTag.getTitle();
                ++counter;
            }
        } else {
            strings = new String[0];
        }

        final FilteredArrayAdapter<String> arrayAdapter = new FilteredArrayAdapter<String>(appContext, 2131492899, strings) {
            @Override
            protected final boolean keepObject(String item, String filter) {
                // Matches by prefix ignoring case: filter "an" keeps "Android" but drops "Banana".
                return item.toLowerCase().startsWith(filter.toLowerCase());
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused, otherwise a new one is inflated from the same layout
                // as the adapter.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(2131492899, parent, false);
                }

                String tag = getItem(position);
                ((TextView) convertView.findViewById(2131296657)).setText(tag);

                return convertView;
            }
        };

        binding.tagInput.setAdapter(arrayAdapter);
        // Typing a space ends a token, and a comma is the separator written between tokens.
        binding.tagInput.setTokenizer(new CharacterTokenizer(Arrays.asList(' '), ","));
        // The field's own state is not saved, so after recreation its tokens come only from the
        // link's tags added below.
        binding.tagInput.setSaveEnabled(false);
        binding.tagInput.setThreshold(1);
        // Duplicates are refused, the field never collapses, clicking a token deletes it and
        // pasted text is not split into tokens.
        binding.tagInput.allowDuplicates = false;
        binding.tagInput.allowCollapse(false);
        binding.tagInput.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Delete);
        binding.tagInput.splitOnPaste = false;


        // load this Link's data into the form
        binding.urlInput.setText(link.getUrl());
        binding.titleInput.setText(link.getTitle());

        List<String> tags = link.getTags();

        // sort list of tags alphabetically
        Collections.sort(tags);

        // Blank or whitespace-only tags are skipped; each other tag is added as a token in sorted
        // order.
        for (String tag : tags) {
            if (tag.trim().length() > 0) {
                binding.tagInput.addObjectAsync(tag);
            }
        }


        binding.tagInput.setTokenListener(new TokenCompleteTextView.TokenListener<String>() {
            @Override
            public final void onTokenAdded(String token) {

            }

            @Override
            public final void onTokenRemoved(String token) {

            }

            @Override
            public final void onTokenIgnored(String token) {
                // A token the field ignored is added only if it is not already present, so each
                // tag appears once.
                if (!binding.tagInput.getObjects().contains(token)) {
                    binding.tagInput.addObjectAsync(token);
                }
            }
        });


        // set content text
        binding.contentView.setText(contentText);

        binding.urlInput.setText(link.getUrl());
        binding.titleInput.setText(link.getTitle());
        String description = HtmlNormalizer.normalize(link.getDescription());
        binding.descriptionInput.setText(description);

        // Both steps read linkContent; showCreatedDate does so without a null check, so it relies
        // on onCreateView having set it.
        updateReadingTime();

        showCreatedDate();

        final boolean privateStatus = link.isPrivateStatus();
        binding.privateSwitch.setChecked(privateStatus);

        binding.linkIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Tints the icon while touched and clicks it when applyTouchTint returns true;
                // every touch is consumed, so the click listener runs only through performClick.
                if (LinkTextUtils.applyTouchTint(v, event, ContextCompat.getColor(appContext, 2131100435))) {
                    v.performClick();
                }
                return true;
            }
        });

        binding.linkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the URL is left to the subscriber of OpenLinkEvent on the default
                // EventBus.
                EventBus.getDefault().post(new OpenLinkEvent(link.getUrl()));
            }
        });
    }


    /**
     * Starts a fetch for the first URL in the URL field: mode 0 fetches meta tags, modes 1 and 2
     * fetch text with the mode passed on, any other mode does nothing. Each mode first calls
     * saveTextToTags, which showError undoes on failure, and shows the loading view.
     */
    public static void retrieve(final LinkEditFragment instance, final int retrieveMode) {
        if (instance.binding.loadingView == null || instance.binding.loadingView.getVisibility() == View.VISIBLE) {
            return;
        }

        final String text = instance.binding.urlInput.getText().toString();

        switch (retrieveMode) {
            case 0: {
                try {
                    LinkTextUtils.saveTextToTags(new WeakReference<FragmentDialogLinkDetailEditBinding>(instance.binding));
                    if (instance.binding.loadingView != null) {
                        instance.binding.loadingView.setVisibility(View.VISIBLE);
                    }

                    String urlString = LinkTextUtils.extractFirstUrl(text);
                    // A string that is no URL throws MalformedURLException here, which ends in
                    // showError like an IllegalArgumentException.
                    URL url = new URL(urlString);

                    // Creates content for the extracted URL when none is held, so the meta tag
                    // fetch always gets one.
                    if (instance.linkContent == null) {
                        instance.linkContent = new LinkContent(urlString);
                    }

                    instance.getContext();
                    LinkPreviewLoader.fetchMetaTags(
                            instance,
                            url,
                            -1,
                            instance.linkContent,
                            instance.retrieveMode,
                            AndroidSchedulers.mainThread());
                } catch (MalformedURLException | IllegalArgumentException error) {
                    instance.showError(2131886867);
                }
                break;
            }
            case 1: {
                try {
                    LinkTextUtils.saveTextToTags(new WeakReference<FragmentDialogLinkDetailEditBinding>(instance.binding));
                    if (instance.binding.loadingView != null) {
                        instance.binding.loadingView.setVisibility(View.VISIBLE);
                    }

                    // Unlike mode 0, linkContent is passed even when it is null, and any Exception
                    // thrown while starting the fetch ends in showError.
                    LinkPreviewLoader.fetchTxtPaper(instance, LinkTextUtils.extractFirstUrl(text), instance.linkContent, retrieveMode);
                } catch (Exception error) {
                    instance.showError(2131886867);
                }
                break;
            }
            case 2: {
                try {
                    LinkTextUtils.saveTextToTags(new WeakReference<FragmentDialogLinkDetailEditBinding>(instance.binding));
                    if (instance.binding.loadingView != null) {
                        instance.binding.loadingView.setVisibility(View.VISIBLE);
                    }

                    LinkPreviewLoader.fetchTxtPaper(instance, LinkTextUtils.extractFirstUrl(text), instance.linkContent, retrieveMode);
                } catch (Exception error) {
                    instance.showError(2131886867);
                }
                break;
            }
        }
    }

    /**
     * Ends the busy state, then shows the message: as a snackbar after restoring the stored form
     * text while the view exists, otherwise as a toast on the application context.
     */
    public final void showError(final int id) {
        if (binding.loadingView != null) {
            binding.loadingView.setVisibility(View.INVISIBLE);
        }

        if (rootView != null) {
            LinkTextUtils.restoreTextFromTags(new WeakReference<FragmentDialogLinkDetailEditBinding>(binding));
            ToastUtils.showSnackbar(rootView, id);
        } else {
            ToastUtils.showToast(appContext, id);
        }
    }

    /**
     * Shows the created date as relative text and in full as weekday, day, short month, year and
     * 24-hour time in the default locale, then loads the thumbnail when the content matches the
     * link.
     */
    public final void showCreatedDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(link.getCreated());

        binding.dateText.setText(LinkTextUtils.formatRelativeTime(cal.getTime(), appContext));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, d MMM yyyy - HH:mm", Locale.getDefault());
        binding.dateTimeText.setText(simpleDateFormat.format(cal.getTime()));

        // The URLs must match exactly, so content stored under a different URL gets no thumbnail.
        if (linkContent.getUrl().equals(link.getUrl())) {
            AppComponent component = ((App) getActivity().getApplication()).getAppComponent();

            ((AppComponentImpl) component).loadThumbnail(binding.previewImage, binding.linkIcon, linkContent, contentText);
        }
    }

    /**
     * Shows the reading time in whole minutes, or hides it when there is no content, the option is
     * off or the time is zero or less.
     */
    public final void updateReadingTime() {
        if (linkContent != null) {
            int seconds = linkContent.getTotalReadingTimeSeconds();

            if (showReadingTime) {
                if (seconds > 0) {
                    // Integer division rounds down: 150 seconds gives 2 minutes, and 45 seconds
                    // gives 0, which shows the under-a-minute text.
                    int minutes = seconds / 60;

                    if (minutes < 1) {
                        binding.readingTimeText.setText(2131887096);
                    } else {
                        String mins = resources.getQuantityString(2131755014, minutes, minutes);
                        binding.readingTimeText.setText(mins);
                    }

                    binding.readingTimeText.setVisibility(View.VISIBLE);
                } else {
                    binding.readingTimeText.setVisibility(View.GONE); // can not calculate reading time
                }
            } else {
                binding.readingTimeText.setVisibility(View.GONE);
            }
        } else {
            binding.readingTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the editor; saved tells whether the form was stored, allowStateLoss closes it even
     * after the state was saved.
     */
    public final void closeEditor(boolean saved, boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public final class EditDialog extends AppCompatDialog {

        public EditDialog(final Context context, final int theme) {
            super(context, theme);
        }

        public final void setupWindow() {
            supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        }
    }
}
