/*
 * Acts as an RxJava subscriber for a page fetch: a success saves the LinkContent as it is, while a
 * failure marks it with fetchError first and then saves it. Both paths then pass it to
 * LinkPreviewLoader.dispatchPreview, with true on success and false on failure.
 */
package unnamed;

import eu.galsano.stakali.model.objectbox.LinkContent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 * Stores the read page and shows it on the fragment that asked, if it is still there.
 */
public final class MetaTagsCallback extends Subscriber<Object> {
    public final LinkContent linkContent;
    /**
     * The weak reference lets the fragment be collected while the fetch is still running;
     * dispatchPreview receives the reference itself.
     */
    public final WeakReference<Fragment> fragmentRef;
    public final int position;
    public final int previewMode;

    public MetaTagsCallback(LinkContent linkContent, WeakReference<Fragment> fragmentRef,
            int position, int previewMode) {
        this.linkContent = linkContent;
        this.fragmentRef = fragmentRef;
        this.position = position;
        this.previewMode = previewMode;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The error mark is set before the save, so the failure itself is stored.
        linkContent.fetchError();
        DatabaseHolder.save(linkContent);
        LinkPreviewLoader.dispatchPreview(fragmentRef, linkContent, position, false, previewMode);
    }

    @Override
    public void onNext(Object o) {
        // Each onNext saves and dispatches again, so a source that emits more than once repeats
        // this work.
        DatabaseHolder.save(linkContent);
        LinkPreviewLoader.dispatchPreview(fragmentRef, linkContent, position, true, previewMode);
    }
}
