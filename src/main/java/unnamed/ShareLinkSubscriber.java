/*
 * Rx subscriber that finishes sharing one link. On success it saves the fetched content, copies
 * its title and description into the stored link and marks the link updated. On error it marks the
 * content's URL as failed. Both paths post a LinkUpdatedEvent for the link and enqueue a stop of
 * the share service, so listeners and the service see the same result either way.
 */
package unnamed;

import android.content.Context;

import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.services.ShareService;

import java.net.URL;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public final class ShareLinkSubscriber extends Subscriber<Object> {

    public final LinkContent content;
    public final long linkId;
    public final URL url;
    public final Context context;

    public ShareLinkSubscriber(LinkContent content, long linkId, URL url, Context context) {
        this.content = content;
        this.linkId = linkId;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The failure is recorded under the content's URL, while the event below carries the
        // subscriber's own URL and link id.
        DatabaseHolder.markFailed(content.getUrl());
        EventBus.getDefault().post(new LinkUpdatedEvent(linkId, url.toString()));
        ShareService.enqueueStop(context);
    }

    @Override
    public void onNext(Object o) {
        DatabaseHolder.save(content);
        // The link is loaded again by id, so its other fields keep their stored values.
        Link update = HistoryManager.findLink(linkId);
        update.setTitle(content.getTitle());
        update.setDescription(content.getDescription());
        update.setStatus(Link.UPDATED);
        // Clears any error message left by an earlier failed attempt.
        update.setErrorMsg("");
        update.setUpdated(new Date());
        HistoryManager.saveLink(update);
        // Runs after the link is saved, so the updater sees the new status.
        LinkStatusUpdater.update(context, linkId);
        EventBus.getDefault().post(new LinkUpdatedEvent(linkId, url.toString()));
        ShareService.enqueueStop(context);
    }
}
