package eu.galsano.stakali.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A dismissal enqueues a SyncService stop, the close image an emergency stop, whatever
 * notification id the intent carries.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        bundle.getInt("eu.galsano.stakali.notificationId");

        if (SyncService.ACTION_IMMERGENCY_STOP.equals(intent.getAction())) {
            SyncService.enqueueImmergencyStop(context);
        } else {
            SyncService.enqueueStop(context);
        }
    }
}
