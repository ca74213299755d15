/*
 * Serves as a map step on a stream of fetched response bodies: call reads each body fully as text
 * and passes it, with linkContent and the URL and mode given at construction, to
 * LinkTextUtils.updateContentFromHtml, then returns the same body object downstream.
 */
package unnamed;

import android.content.Context;

import eu.galsano.stakali.model.objectbox.LinkContent;

import java.net.URL;

import okhttp3.ResponseBody;

import rx.functions.Func1;

/**
 * Reads a shared link's fetched page into linkContent; the body goes on to ShareLinkSubscriber.
 */
public final class InContextSubscriber implements Func1<ResponseBody, ResponseBody> {
    public final LinkContent linkContent;
    public final URL url;
    public final int mode;
    public final long linkId;
    public final Context context;

    public InContextSubscriber(LinkContent linkContent, URL url, int mode, long linkId, Context context) {
        this.linkContent = linkContent;
        this.url = url;
        this.mode = mode;
        this.linkId = linkId;
        this.context = context;
    }

    @Override
    public ResponseBody call(ResponseBody body) {
        try {
            LinkTextUtils.updateContentFromHtml(linkContent, body.string(), url, mode);
        } catch (Exception e) {
            // Func1.call cannot declare checked exceptions, so failures from reading or parsing
            // are rethrown unchecked.
            throw new RuntimeException(e);
        }
        return body;
    }
}
