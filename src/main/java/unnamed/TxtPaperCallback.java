/*
 * Receives the result of a txtpaper read as an rx Subscriber. onNext with Boolean.TRUE saves the
 * link content and sends its preview as a success. onError sends the preview as a failure, and any
 * other value does nothing.
 */
package unnamed;

import eu.galsano.stakali.model.objectbox.LinkContent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 * Stores the article read through txtpaper and shows it on the fragment that asked.
 */
public final class TxtPaperCallback extends Subscriber<Object> {
    public final LinkContent linkContent;
    /**
     * Weak, so a read still running does not keep a closed fragment alive.
     */
    public final WeakReference<Fragment> fragmentRef;

    public TxtPaperCallback(LinkContent linkContent, WeakReference<Fragment> fragmentRef) {
        this.linkContent = linkContent;
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LinkPreviewLoader.dispatchPreview(fragmentRef, linkContent, -1, false, 6);
    }

    @Override
    public void onNext(Object found) {
        if (Boolean.TRUE.equals(found)) {
            DatabaseHolder.save(linkContent);
            LinkPreviewLoader.dispatchPreview(fragmentRef, linkContent, -1, true, 1);
        }
    }
}
