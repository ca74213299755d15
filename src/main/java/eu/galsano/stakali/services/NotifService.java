/*
 * Runs a foreground service that shows a single sync-progress notification under id 666, using
 * custom small and big layouts with a close button and a progress bar. On Android O and later,
 * onCreate enters the foreground at once with an empty placeholder on the shared channel. Each
 * start command then rebuilds the notification from the intent's extras and posts it again under
 * the same id, replacing the previous one. Tapping it opens Main, while the close button and
 * swiping it away send broadcasts to NotificationDismissedReceiver.
 */
package eu.galsano.stakali.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;

import eu.galsano.stakali.R;
import eu.galsano.stakali.ui.activities.Main;

import androidx.core.app.NotificationCompat;

public class NotifService extends Service {
    /**
     * Shared by onCreate and onStartCommand so both register and post to the same channel.
     */
    public String channelID = "eu.galsano.stakali.notification.id";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below O this method creates no channel and makes no foreground call; the first start
        // command with extras is the first to do so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID,
                    "Stakali",
                    NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(NotifService.this, channelID);
            // notification texts are cut to 5120 characters
            CharSequence contentTitle = "";
            if (contentTitle.length() > 5120) {
                contentTitle = contentTitle.subSequence(0, 5120);
            }
            builder.setContentTitle(contentTitle);
            CharSequence contentText = "";
            if (contentText.length() > 5120) {
                contentText = contentText.subSequence(0, 5120);
            }
            builder.setContentText(contentText);

            // Posting with id 666 here means each later update from onStartCommand replaces this
            // placeholder instead of adding a second notification.
            startForeground(666, builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts the service after killing it; the
        // notification is then left as it is.
        if (intent == null || intent.getExtras() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String message = extras.getString("NotifService.EXTRA_NOTIF_MESSAGE");
        // Missing keys read as 0 and false, so an intent carrying only a message shows a
        // determinate bar at 0 of 0.
        int max = extras.getInt("NotifService.EXTRA_NOTIF_MAX");
        int progress = extras.getInt("NotifService.EXTRA_NOTIF_PROGRESS");
        boolean indeterminate = extras.getBoolean("NotifService.EXTRA_NOTIF_INDETERMINATE");

        Intent receiverIntent = new Intent(getApplicationContext(), NotificationDismissedReceiver.class);
        // The extra carries the same id as the foreground notification.
        receiverIntent.putExtra("eu.galsano.stakali.notificationId", 666);
        // Dismissing the notification stops the sync.
        PendingIntent dismissIntent = PendingIntent.getBroadcast(this, 668,
                new Intent(receiverIntent), PendingIntent.FLAG_IMMUTABLE);
        // The dismiss PendingIntent was built from a copy before this action was set, so a swipe
        // sends only the id extra, while the close button's broadcast also carries the stop
        // action; request codes 668 and 667 keep the two apart.
        receiverIntent.setAction("SyncService.ACTION_IMMERGENCY_STOP");
        PendingIntent closeIntent = PendingIntent.getBroadcast(this, 667,
                receiverIntent, PendingIntent.FLAG_IMMUTABLE);

        // Request code 667 is also used by closeIntent, but an activity PendingIntent never
        // matches a broadcast one, so they stay separate.
        PendingIntent appIntent = PendingIntent.getActivity(
                this, 667,
                new Intent(getApplicationContext(), Main.class), PendingIntent.FLAG_IMMUTABLE);

        final RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_small);
        final RemoteViews bigViews = new RemoteViews(getPackageName(), R.layout.notification_big);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel Stakali";
            // Same id as in onCreate, so this registers or updates that one channel rather than
            // adding another.
            NotificationChannel channel = new NotificationChannel(channelID, name, NotificationManager.IMPORTANCE_LOW);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(NotifService.this,channelID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_notification);
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher_back);
        }

        if(!indeterminate) {
            // For example, progress 3 and max 10 turn "Syncing" into "Syncing(3/10)"; when
            // indeterminate, the counts are left out because the bar does not show them.
            message += "(" + progress + "/" + max + ")";
        }

        builder.setCustomContentView(views);
                    builder.setCustomBigContentView(bigViews);
        builder.setContentIntent(appIntent);
        builder.setDeleteIntent(dismissIntent);

        builder.setWhen(System.currentTimeMillis());

                    // On N and later the decorated style wraps the custom layouts in the system's
                    // standard header with icon and time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    }

        //set the values
        views.setTextViewText(R.id.txtNotificationText, message);
        views.setOnClickPendingIntent(R.id.imageClose,closeIntent);
        views.setProgressBar(R.id.progressLog, max, progress, indeterminate);

        // The expanded layout gets the same text, close action and progress, so both sizes stay in
        // step.
        bigViews.setTextViewText(R.id.txtNotificationText, message);
        bigViews.setOnClickPendingIntent(R.id.imageClose,closeIntent);
        bigViews.setProgressBar(R.id.progressLog, max, progress, indeterminate);

        // Reposting under id 666 replaces the current notification; below O this is the first time
        // the service enters the foreground.
        startForeground(666,builder.build());

        // The base implementation asks the system to restart the service if it is killed, and the
        // restart's null intent is handled by the check at the top.
        return super.onStartCommand(intent, flags, startId);
    }
}
