/*
 * Acts as an RxJava 1 mapping step that turns an OkHttp response body into the same LinkContent
 * object it was built with, filled in place from the page's HTML. The same object is returned
 * whether or not parsing works.
 */
package unnamed;

import eu.galsano.stakali.model.objectbox.LinkContent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.net.URL;

import okhttp3.ResponseBody;

import rx.functions.Func1;

/**
 * Reads the fetched page into linkContent (meta tags and article, by previewMode).
 */
public final class MetaTagsSubscriber implements Func1<ResponseBody, LinkContent> {
    public final LinkContent linkContent;
    public final URL url;
    public final int previewMode;
    public final WeakReference<Fragment> fragmentRef;
    public final int position;

    public MetaTagsSubscriber(LinkContent linkContent, URL url, int previewMode,
            WeakReference<Fragment> fragmentRef, int position) {
        this.linkContent = linkContent;
        this.url = url;
        this.previewMode = previewMode;
        this.fragmentRef = fragmentRef;
        this.position = position;
    }

    @Override
    public LinkContent call(ResponseBody body) {
        // Any exception, from reading the body or from parsing, marks the content as a fetch error
        // and is not rethrown, so the stream never fails here.
        try {
            LinkTextUtils.updateContentFromHtml(linkContent, body.string(), url, previewMode);
        } catch (Exception e) {
            linkContent.fetchError();
        }
        return linkContent;
    }
}
