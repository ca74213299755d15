package unnamed;

import android.content.Context;

import androidx.work.Data;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.Link_;
import eu.galsano.stakali.services.SyncService;

import io.objectbox.Box;

import java.util.List;

/**
 * The Link box and its ids. Links made here, not yet on the server, get local ids above 2000000000.
 */
public final class HistoryManager {

    public static long generateId() {
        long max = App.instance.boxStore.boxFor(Link.class).query().build().property(Link_.id).max();
        return Math.max(max, 2000000000L) + 1;
    }

    public static Box<Link> linkBox() {
        return App.instance.boxStore.boxFor(Link.class);
    }

    public static long count() {
        return linkBox().count();
    }

    /** Links without a tag, as the search "#" finds them. */
    public static long countUntagged() {
        return LinkViewModel.buildQuery("#").count();
    }

    public static Link findLink(long id) {
        return linkBox().get(id);
    }

    public static void saveLink(Link link) {
        linkBox().put(link);
    }

    /**
     * Stores the server's copy of a pushed link as synced. A link posted under a local id is
     * removed, as the server's copy carries the server's id. A tryCount of -1 ends the chain;
     * otherwise the next PUSH_UPDATE step is queued with tryCount + 1.
     */
    public static void notifyPushResult(Context context, Link result, long localId, int tryCount, Data inputData) {
        try {
            if (localId != -1L) {
                linkBox().remove(localId);
            }
            result.setStatus(Link.SYNCED);
            result.setErrorMsg("");
            saveLink(result);
        } finally {
            enqueueNextPush(context, tryCount, inputData);
        }
    }

    /**
     * Marks a link whose push failed with the given status (4 error, 5 conflict) and message.
     */
    public static void notifyPushFailure(Context context, long id, int status, String errorMsg, int tryCount, Data inputData) {
        try {
            Link link = findLink(id);
            if (link != null) {
                link.setStatus(status);
                link.setErrorMsg(errorMsg);
                saveLink(link);
            }
        } finally {
            enqueueNextPush(context, tryCount, inputData);
        }
    }

    private static void enqueueNextPush(Context context, int tryCount, Data inputData) {
        if (tryCount != -1) {
            Data data = new Data.Builder().putAll(inputData)
                    .putInt("SyncService.EXTRA_ACTION_PUSH_UPDATE_PROGRESS", tryCount + 1).build();
            SyncService.enqueueAction(context, "SyncService.EXTRA_ACTION_PUSH_UPDATE", data);
        }
    }

    public static void saveAll(Context context, List<Link> links) {
        linkBox().put(links);
    }

    public static void clear() {
        linkBox().removeAll();
    }
}
