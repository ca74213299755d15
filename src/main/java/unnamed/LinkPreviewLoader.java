/*
 * Loads metadata or article text for a saved link and reports the outcome to the screen that
 * asked. Network calls run on the io scheduler, and the response is mapped there. A subscriber on
 * the caller's scheduler or the main thread then calls dispatchPreview, which turns a request type
 * and the article status into a display type for applyPreview. The asking fragment is held only
 * through a WeakReference, so a result arriving after it is gone is dropped. applyPreview branches
 * on the fragment's class: the page shows a message, the edit and share screens refill fields, and
 * the list refreshes a row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import eu.galsano.stakali.R;

import eu.galsano.stakali.model.json.TxtResponse;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.repository.api.MetaTags;
import eu.galsano.stakali.repository.api.TxtPaper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class LinkPreviewLoader {

    /**
     * Maps a request type to what applyPreview shows. With success false the type passes
     * unchanged to the error path. Otherwise status 0 upgrades types 1, 2, 4 and 5; for example
     * type 2 with non-zero status becomes type 3, type 6 always becomes 4. Types outside 0..6 do
     * nothing.
     */
    public static void dispatchPreview(WeakReference<Fragment> fragmentRef,
            LinkContent linkContent, int position, boolean success, int fallbackType) {

        if (!success) {
            applyPreview(fragmentRef, linkContent, position, false, fallbackType);
            return;
        }

        switch (fallbackType) {
            case 0:
                applyPreview(fragmentRef, linkContent, position, true, 0);
                break;
            case 1:
                if (linkContent.getArticleStatus() == LinkContent.ARTICLE_STATUS_ARTICLE_FOUND) {
                    applyPreview(fragmentRef, linkContent, position, true, 1);
                } else {
                    applyPreview(fragmentRef, linkContent, position, true, 0);
                }
                break;
            case 2:
                if (linkContent.getArticleStatus() == LinkContent.ARTICLE_STATUS_ARTICLE_FOUND) {
                    applyPreview(fragmentRef, linkContent, position, true, 1);
                } else {
                    applyPreview(fragmentRef, linkContent, position, true, 3);
                }
                break;
            case 3:
                applyPreview(fragmentRef, linkContent, position, true, 3);
                break;
            case 4:
                if (linkContent.getArticleStatus() == LinkContent.ARTICLE_STATUS_ARTICLE_FOUND) {
                    applyPreview(fragmentRef, linkContent, position, true, 4);
                } else {
                    // When no article was found, types 4 and 5 go to the error branch even though
                    // the caller reported success.
                    applyPreview(fragmentRef, linkContent, position, false, fallbackType);
                }
                break;
            case 5:
                if (linkContent.getArticleStatus() == LinkContent.ARTICLE_STATUS_ARTICLE_FOUND) {
                    applyPreview(fragmentRef, linkContent, position, true, 5);
                } else {
                    applyPreview(fragmentRef, linkContent, position, false, fallbackType);
                }
                break;
            case 6:
                // Type 6, used by loadDescription, is shown as type 4.
                applyPreview(fragmentRef, linkContent, position, true, 4);
                break;
        }

    }

    public static void queueLink(ArrayList<String> fetchedList, String text, int taskId) {

        // Null or empty text is ignored before any parsing.
        if (text == null || text.length() == 0) {
            return;
        }

        try {
            String extractedUrl = LinkTextUtils.extractFirstUrl(text);
            // If the extracted text is not a valid URL, this throws before the text is recorded.
            // Both caught exceptions are printed and the text stays unqueued, so a later call can
            // try again.
            URL url = new URL(extractedUrl);

            // Duplicates are detected by the whole input text, not by the URL. The text is
            // recorded before the fetch starts, so a repeat call made while the first request runs
            // is skipped.
            if (fetchedList.contains(text)) {
                return;
            }

            fetchedList.add(text);
            // With no fragment and position -1, applyPreview receives a reference whose get() is
            // null and returns at once, so no screen is updated; the callback runs on io.
            fetchMetaTags(null, url, -1, new LinkContent(text), taskId, Schedulers.io());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException f) {
            f.printStackTrace();
        }

    }

    public static void fetchMetaTags(Fragment baseFragment, URL url, int position,
            LinkContent linkContent, int previewMode, Scheduler threadScheduler) {
        // A null fragment yields a reference whose get() is null, which applyPreview treats as
        // nothing to update.
        WeakReference<Fragment> weakReference = new WeakReference<>(baseFragment);
        // The download and the mapping both run on io; only the final callback moves to
        // threadScheduler.
        Observable<ResponseBody> observable = MetaTags.fetchFullHtml(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
        observable.map(new MetaTagsSubscriber(
                linkContent, url,
                previewMode,
                weakReference, position))
                .observeOn(threadScheduler)
                .subscribe(new MetaTagsCallback(linkContent, weakReference, position, previewMode));
    }

    public static void fetchMetaTagsInContext(Context context, URL url, long linkId,
            LinkContent linkContent, int retrieveMode, Scheduler observeScheduler) {
        // Same chain as fetchMetaTags, but keyed by linkId and a Context, with no weak fragment
        // reference.
        Observable<ResponseBody> observable = MetaTags.fetchFullHtml(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
        observable.map(new InContextSubscriber(
                linkContent, url, retrieveMode, linkId, context))
                .observeOn(observeScheduler)
                .subscribe(new ShareLinkSubscriber(linkContent, linkId, url, context));
    }

    public static void fetchTxtPaper(final Fragment baseFragment, String url,
            final LinkContent linkContent, int previewMode) {
        final WeakReference<Fragment> weakReference = new WeakReference<>(baseFragment);
        // Mode 1 fetches markdown and mode 2 plain text, both stored as the description by
        // loadDescription. Mode 3 fetches JSON, and any other mode does nothing.
        switch (previewMode) {
            case 1:
                loadDescription(TxtPaper.fetchMarkdown(url), weakReference, linkContent);
                return;
            case 2:
                loadDescription(TxtPaper.fetchText(url), weakReference, linkContent);
                return;
            case 3:
                Observable<TxtResponse> observable = TxtPaper.fetchJson(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
                // The JSON result is mapped on io by DelegatingHolder and delivered to
                // TxtPaperCallback on the main thread.
                observable.map(new DelegatingHolder(weakReference, linkContent)::call)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TxtPaperCallback(linkContent, weakReference));
                return;
            default:
                return;
        }
    }

    public static void loadDescription(Observable<ResponseBody> observable,
            final WeakReference<Fragment> weakReference, final LinkContent linkContent) {
        Observable<ResponseBody> scheduled = observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        Func1<ResponseBody, Object> mapper = new Func1<ResponseBody, Object>() {
            @Override
            public final Object call(ResponseBody responseBody) {

                try {
                    // Runs on io. responseBody.string() reads the whole body; if reading or
                    // updating fails, a failed type 6 is reported immediately and the mapper emits
                    // false.
                    linkContent.updateDescription(responseBody.string());
                } catch (Exception exception) {
                    dispatchPreview(weakReference, linkContent, -1, false, 6);
                    return false;
                }

                return true;
            }
        };

        // The map step emits true or false, and onNext on the main thread saves and reports only
        // for true.
        scheduled.map(mapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public final void onCompleted() {}

                    @Override
                    public final void onError(Throwable throwable) {
                        throwable.getMessage();
                        // A failed request reports a type 6 failure, which reaches the error
                        // branch of applyPreview with position -1.
                        dispatchPreview(weakReference, linkContent, -1, false, 6);
                    }

                    @Override
                    public final void onNext(Object o) {

                        // A body that could not be read was reported by the mapper already.
                        if (Boolean.FALSE.equals(o)) {
                            return;
                        }
                        // Saving first means the edit screen's findByUrl reload in applyPreview
                        // returns the new description.
                        DatabaseHolder.save(linkContent);
                        // Success with type 6 becomes display type 4. The page view shows the
                        // parsed-file message, the edit screen shows the retry dialog, and the
                        // list shows no message.
                        dispatchPreview(weakReference, linkContent, -1, true, 6);
                    }
                });
    }

    public static void applyPreview(WeakReference<Fragment> fragmentRef, LinkContent linkContent,
            int position, boolean success, int fallbackType) {
        final LinkPageFragment linkPageFragment;
        final LinkEditFragment linkEditFragment;
        final ShareLinkDialog shareLinkDialog;
        final LinkListFragment linkListFragment;

        // A collected or never-set fragment ends the call here, before any success or error
        // handling.
        if (fragmentRef.get() == null) {
            return;
        }

        if (success) {

            if (fragmentRef.get() instanceof LinkPageFragment) {

                linkPageFragment = (LinkPageFragment) fragmentRef.get();

                // All three conditions must hold; otherwise the page fragment gets neither a
                // message nor a change to its loading indicator.
                if (linkPageFragment.isViewReady() && linkPageFragment.hasArticleLoaded()
                        && linkPageFragment.pageVisible) {

                    // Without a domain no message is shown, but the loading indicator is still
                    // hidden and the menu is still rebuilt.
                    if (!TextUtils.isEmpty(linkPageFragment.domain)) {

                        // Types 2 and 6 have no case here. dispatchPreview's success path never
                        // passes them, since it maps 2 to 1 or 3 and 6 to 4.
                        switch (fallbackType) {
                            case 0:
                                ToastUtils.showMessage(linkPageFragment.messageTarget,
                                        MessageFormat.format(linkPageFragment.getString(
                                                R.string.message_failed_to_parse_package_),
                                                linkPageFragment.domain));
                                break;
                            case 1:
                                ToastUtils.showMessage(linkPageFragment.messageTarget,
                                        MessageFormat.format(linkPageFragment.getString(
                                                R.string.message_parsed_text_),
                                                linkPageFragment.domain));
                                break;
                            case 3:
                                ToastUtils.showMessage(linkPageFragment.messageTarget,
                                        MessageFormat.format(linkPageFragment.getString(
                                                R.string.message_failed_to_parse_textpaper_),
                                                linkPageFragment.domain));
                                break;
                            case 4:
                                ToastUtils.showMessage(linkPageFragment.messageTarget,
                                        MessageFormat.format(linkPageFragment.getString(
                                                R.string.message_parsed_failed_file_),
                                                linkPageFragment.domain));
                                break;
                            case 5:
                                ToastUtils.showMessage(linkPageFragment.messageTarget,
                                        MessageFormat.format(linkPageFragment.getString(
                                                R.string.error_ssl_not_supported_),
                                                linkPageFragment.domain));
                                break;
                        }

                    }

                    if (linkPageFragment.binding != null) {
                        linkPageFragment.binding.loadingView.setVisibility(View.INVISIBLE);
                    }

                    if (linkPageFragment.getActivity() != null) {
                        linkPageFragment.getActivity().invalidateOptionsMenu();
                    }

                }

            } else

            if (fragmentRef.get() instanceof LinkEditFragment) {

                linkEditFragment = (LinkEditFragment) fragmentRef.get();

                // One retry listener serves both dialog types.
                RetryClickListener retryClickListener = new RetryClickListener(linkEditFragment);

                // Only types 0 and 4 show a retry dialog; types 1, 3 and 5 only refill the fields
                // below.
                switch (fallbackType) {
                    case 0:
                        ToastUtils.showRetryDialog(linkEditFragment.rootView,
                                R.string.error_message_one_or_more_required_fields_are_empty,
                                R.string.action_retry, retryClickListener);
                        break;
                    case 4:
                        ToastUtils.showRetryDialog(linkEditFragment.rootView,
                                R.string.error_ssl_not_supported_by_javascript, R.string.action_retry,
                                retryClickListener);
                        break;
                }

                if (linkEditFragment.binding.loadingView != null) {
                    linkEditFragment.binding.loadingView.setVisibility(View.INVISIBLE);
                }

                if (linkEditFragment.rootView != null) {

                    // The edit screen reads its own linkContent field, not the argument. When the
                    // title is empty, it falls back to the text stored as the field's tag.
                    if (!TextUtils.isEmpty(linkEditFragment.linkContent.getTitle())) {
                        linkEditFragment.binding.titleInput.setText(linkEditFragment.linkContent.getTitle());
                    } else {
                        String tagTitle = (String) linkEditFragment.binding.titleInput.getTag();
                        if (!TextUtils.isEmpty(tagTitle)) {
                            linkEditFragment.binding.titleInput.setText(tagTitle);
                        }
                    }

                    if (!TextUtils.isEmpty(linkEditFragment.linkContent.getDescription())) {
                        linkEditFragment.binding.descriptionInput.setText(linkEditFragment.linkContent.getDescription());
                    } else {
                        String tagDescription = (String) linkEditFragment.binding.descriptionInput.getTag();
                        if (!TextUtils.isEmpty(tagDescription)) {
                            linkEditFragment.binding.descriptionInput.setText(tagDescription);
                        }
                    }

                    // The fields are filled before this reload, so they come from the fragment's
                    // previous linkContent. Reading time and created date then use the record
                    // found by URL.
                    linkEditFragment.linkContent = DatabaseHolder.findByUrl(linkEditFragment.link.getUrl());
                    linkEditFragment.updateReadingTime();
                    linkEditFragment.showCreatedDate();
                }

            } else

            if (fragmentRef.get() instanceof ShareLinkDialog) {

                shareLinkDialog = (ShareLinkDialog) fragmentRef.get();

                // The share dialog fills its fields from the passed-in linkContent, with the same
                // tag fallback as the edit screen.
                if (shareLinkDialog.rootView != null) {
                    shareLinkDialog.setProgressVisibility(View.INVISIBLE);

                    if (!TextUtils.isEmpty(linkContent.getTitle())) {
                        shareLinkDialog.binding.titleInput.setText(linkContent.getTitle());
                    } else {
                        String tagTitle = (String) shareLinkDialog.binding.titleInput.getTag();
                        if (!TextUtils.isEmpty(tagTitle)) {
                            shareLinkDialog.binding.titleInput.setText(tagTitle);
                        }
                    }

                    if (!TextUtils.isEmpty(linkContent.getDescription())) {
                        shareLinkDialog.binding.descriptionInput.setText(linkContent.getDescription());
                    } else {
                        String tagDescription = (String) shareLinkDialog.binding.descriptionInput.getTag();
                        if (!TextUtils.isEmpty(tagDescription)) {
                            shareLinkDialog.binding.descriptionInput.setText(tagDescription);
                        }
                    }

                    Reference<FragmentDialogShareBinding> bindingRef = new WeakReference<>(shareLinkDialog.binding);
                    // Unlike the edit screen, the share dialog hides date and reading time instead
                    // of filling them.
                    bindingRef.get().dateView.setVisibility(View.GONE);
                    bindingRef.get().readingTimeView.setVisibility(View.GONE);
                }

            } else

            if (fragmentRef.get() instanceof LinkListFragment) {

                linkListFragment = (LinkListFragment) fragmentRef.get();
                String domain = linkContent.getDomain();

                // The row at position refreshes only when selectByText returns false.
                if (!linkListFragment.selectByText(domain)) {
                    linkListFragment.adapter.notifyItemChanged(position);
                }

                // The row refresh above has already happened, so returning here only skips the
                // message.
                if (linkListFragment.recyclerView == null
                        || TextUtils.isEmpty(domain)) {
                    return;
                }

                // Only types 0, 1 and 3 produce a list message; for example, type 4 refreshes the
                // row silently.
                switch (fallbackType) {
                    case 0:
                        ToastUtils.showMessage(linkListFragment.recyclerView,
                                MessageFormat.format(linkListFragment.getString(
                                        R.string.message_failed_to_parse_package_),
                                        domain));
                        break;
                    case 1:
                        ToastUtils.showMessage(linkListFragment.recyclerView,
                                MessageFormat.format(linkListFragment.getString(
                                        R.string.message_parsed_text_),
                                        domain));
                        break;
                    case 3:
                        ToastUtils.showMessage(linkListFragment.recyclerView,
                                MessageFormat.format(linkListFragment.getString(
                                        R.string.message_failed_to_parse_textpaper_),
                                        domain));
                        break;
                }
            }

        } else {

            // Error path: every fragment kind gets R.string.empty; the list also receives
            // position and the link URL.
            if (fragmentRef.get() instanceof LinkPageFragment) {

                ((LinkPageFragment) fragmentRef.get()).showError(R.string.empty);

            } else if (fragmentRef.get() instanceof LinkEditFragment) {

                ((LinkEditFragment) fragmentRef.get()).showError(R.string.empty);

            } else if (fragmentRef.get() instanceof ShareLinkDialog) {

                ((ShareLinkDialog) fragmentRef.get()).showError(R.string.empty);

            } else if (fragmentRef.get() instanceof LinkListFragment) {
                ((LinkListFragment) fragmentRef.get()).scrollToPosition(
                        R.string.empty, position, linkContent.getUrl());
            }
        }

    }

}
