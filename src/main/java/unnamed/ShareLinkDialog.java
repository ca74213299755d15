/*
 * Shows a form filled from the fragment arguments (URL, title, description, private flag), lets
 * the toolbar fetch page details into it, and stores the result as a new link. onCreateView binds
 * the views and wires the menu and the navigation icon. retrieve hands the URL to
 * LinkPreviewLoader, and the loading view's visibility serves as the busy flag. save goes through
 * HistoryManager, LinkStatusUpdater and the event bus. rootView is set in onCreateView and cleared
 * in onDestroyView, and showError checks it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import eu.galsano.stakali.R;
import eu.galsano.stakali.model.json.LinkToPost;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.ui.activities.AddLink;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The share dialog of AddLink: the shared URL, title and description in a form; save stores a
 * new link marked for push and posts LinkUpdatedEvent.
 */
public class ShareLinkDialog extends DialogFragment {

    /**
     * Set in onCreateView; every other method reads the views through it, so none of them may run
     * before that.
     */
    public FragmentDialogShareBinding binding;
    public View rootView;
    /**
     * The application context taken from the inflated view; save passes it to LinkStatusUpdater.
     */
    public Context appContext;
    /**
     * While true, closing the dialog also closes AddLink; a save clears it first.
     */
    public boolean closing = true;
    /**
     * Read from the arguments and true when absent; while true, the navigation icon asks before
     * dismissing.
     */
    public boolean confirmClosing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_share, container, false);
        rootView = binding.getRoot();
        appContext = rootView.getContext().getApplicationContext();

        Bundle arguments = getArguments();
        // Missing string arguments fall back to empty text, so the fields never get null.
        String url = arguments.getString("BUNDLE_ARG_URL", "");
        confirmClosing = arguments.getBoolean("BUNDLE_ARG_CONFIRM_CLOSING", true);
        binding.urlInput.setText(url);
        binding.titleInput.setText(arguments.getString("BUNDLE_ARG_TITLE", ""));
        binding.descriptionInput.setText(arguments.getString("BUNDLE_ARG_DESCRIPTION", ""));
        binding.privateSwitch.setChecked(arguments.getBoolean("BUNDLE_ARG_PRIVATE"));

        binding.toolbarLayout.toolbar.inflateMenu(2131623943);
        binding.toolbarLayout.toolbar.setTitle(R.string.share_dialog_title);
        // Every item returns false, so the click is not reported as consumed; the three retrieve
        // items map to modes 0, 1 and 2.
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_save) {
                save();
            } else if (item.getItemId() == R.id.action_retrieve_meta) {
                retrieve(0);
            } else if (item.getItemId() == R.id.action_retrieve_http) {
                retrieve(1);
            } else if (item.getItemId() == R.id.action_retrieve_url) {
                retrieve(2);
            }
            return false;
        });
        binding.toolbarLayout.toolbar.setNavigationIcon(2131230910);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> {
            if (confirmClosing) {
                // Only the positive button dismisses; leaving the alert any other way keeps the
                // form open.
                new AlertDialog.Builder(getActivity())
                        .setTitle(2131886155)
                        .setMessage(2131886124)
                        .setPositiveButton(android.R.string.yes, (d, which) -> dismiss())
                        .create()
                        .show();
            } else {
                dismiss();
            }
        });

        // the page's title and description fill the form when asked for
        if (arguments.getBoolean("BUNDLE_ARG_AUTO_TITLE")) {
            retrieve(0);
        }
        return rootView;
    }

    /**
     * As the editor's retrieve items: mode 0 reads the page of the URL field in the retrieve mode of
     * the arguments, 1 and 2 its Markdown or text through txtpaper. Nothing while a read runs.
     */
    public final void retrieve(int mode) {
        // The loading view is set visible below and hidden by setProgressVisibility(INVISIBLE),
        // for example through showError.
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        try {
            String url = LinkTextUtils.extractFirstUrl(binding.urlInput.getText().toString());
            // Text that is not a URL throws before the progress is shown, so the catch only has to
            // report the error.
            URL pageUrl = new URL(url);
            // The stored content for this URL is looked up first and handed to the loader with the
            // request.
            LinkContent content = DatabaseHolder.getContent(url);
            setProgressVisibility(View.VISIBLE);
            if (mode == 0) {
                // The retrieve mode comes from the arguments and is 0 when absent.
                LinkPreviewLoader.fetchMetaTags(this, pageUrl, -1, content,
                        getArguments().getInt("BUNDLE_ARG_RETRIEVE_MODE"), AndroidSchedulers.mainThread());
            } else {
                // Modes 1 and 2 use the same call, and the mode passed along tells them apart.
                LinkPreviewLoader.fetchTxtPaper(this, url, content, mode);
            }
        } catch (MalformedURLException | IllegalArgumentException e) {
            showError(2131886867);
        }
    }

    /**
     * The three progress indicators always change together, and retrieve checks the loading view's
     * state.
     */
    public final void setProgressVisibility(int visibility) {
        binding.loadingView.setVisibility(visibility);
        binding.titleProgress.setVisibility(visibility);
        binding.descriptionProgress.setVisibility(visibility);
    }

    public final void save() {
        // LinkToPost reads the form straight from the binding, so the current field values are
        // what gets stored.
        LinkToPost linkToPost = new LinkToPost(binding);
        // A fresh id is generated on each call, so saving twice stores two links.
        long linkId = HistoryManager.generateId();
        Link link = new Link(linkId, linkToPost);
        // The link is stored first; the status update and the event that follow refer to it by
        // linkId.
        HistoryManager.saveLink(link);
        LinkStatusUpdater.update(appContext, linkId);
        EventBus.getDefault().post(new LinkUpdatedEvent(linkId, link.getUrl()));
    }

    public final void showError(int id) {
        setProgressVisibility(View.INVISIBLE);
        // No snackbar once onDestroyView has run, or when the message text is empty.
        if (rootView != null && !TextUtils.isEmpty(getString(id))) {
            ToastUtils.showSnackbar(rootView, id);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host activity is closed only while closing is true and the host is AddLink;
        // otherwise only the dialog goes.
        if (closing && getActivity() instanceof AddLink) {
            ((AddLink) getActivity()).closeActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later showError does not reach the destroyed view.
        rootView = null;
    }
}
