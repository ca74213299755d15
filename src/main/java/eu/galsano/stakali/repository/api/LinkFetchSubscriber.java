/*
 * Reports the outcome of fetching one link over the default EventBus, and tags each LinkEvent with
 * the id given at construction. A non-null link is saved through HistoryManager and then status 4
 * is posted; a null link or an error posts status 5.
 */
package eu.galsano.stakali.repository.api;

import eu.galsano.stakali.model.objectbox.Link;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

import unnamed.HistoryManager;
import unnamed.LinkEvent;

public final class LinkFetchSubscriber extends Subscriber<Link>
{
  public final long linkId;

  public LinkFetchSubscriber(long linkId)
  {
    this.linkId = linkId;
  }

  @Override
  public final void onCompleted()
  {
  }

  @Override
  public final void onError(Throwable throwable)
  {
    // Only the error path passes a message along, and Throwable.getMessage() may be null.
    EventBus.getDefault().post(new LinkEvent(5, throwable.getMessage(), this.linkId));
    throwable.toString();
  }

  @Override
  public final void onNext(Link link)
  {
    long id = this.linkId;
    if (link != null)
    {
      // The link is saved before the event is posted, so listeners read the saved link.
      HistoryManager.saveLink(link);
      EventBus.getDefault().post(new LinkEvent(4, id));
    }
    else
      EventBus.getDefault().post(new LinkEvent(5, id));
  }
}
