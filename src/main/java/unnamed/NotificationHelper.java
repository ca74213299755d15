/*
 * Packs a progress message, maximum, current value and indeterminate flag as extras on an Intent
 * for NotifService, then starts that service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import eu.galsano.stakali.services.NotifService;

/**
 * Shows the sync progress notification (id 666) through NotifService.
 */
public final class NotificationHelper {

    public static void showProgress(Context context, String message, int max, int progress, boolean indeterminate) {
        Intent intent = new Intent(context, NotifService.class);
        intent.putExtra("NotifService.EXTRA_NOTIF_MESSAGE", message);
        intent.putExtra("NotifService.EXTRA_NOTIF_MAX", max);
        intent.putExtra("NotifService.EXTRA_NOTIF_PROGRESS", progress);
        intent.putExtra("NotifService.EXTRA_NOTIF_INDETERMINATE", indeterminate);
        // From API 26 on this starts a foreground service, which must then call startForeground
        // promptly; on older versions it is a plain startService.
        ContextCompat.startForegroundService(context, intent);
    }
}
