package eu.galsano.stakali.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Any dismissal enqueues a SyncService stop, whatever notification id the intent carries.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        bundle.getInt("eu.galsano.stakali.notificationId");

        SyncService.enqueueStop(context);
    }
}
