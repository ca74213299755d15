package unnamed;

import android.content.Context;

import androidx.work.Data;

import eu.galsano.stakali.services.SyncService;

public final class LinkStatusUpdater {

    /**
     * A full sync, started by the given source (SyncService.EXTRA_FROM_*).
     */
    public static void requestSync(Context context, String from) {
        Data data = new Data.Builder().putString("SyncService.EXTRA_FROM", from).build();
        SyncService.enqueueAction(context, "SyncService.EXTRA_ACTION_FETCH_HISTORY", data);
    }

    /**
     * Pushes one link edited here (priority 1: post a new one, put an edited one).
     */
    public static void update(Context context, long linkId) {
        Data data = new Data.Builder()
                .putLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", linkId)
                .putInt("SyncService.EXTRA_ACTION_SYNC_LINK_PRIORITY", 1)
                .build();
        SyncService.enqueueAction(context, "SyncService.EXTRA_ACTION_SYNC_LINK", data);
    }
}
