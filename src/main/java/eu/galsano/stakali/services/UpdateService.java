/*
 * Runs the app's version check as WorkManager jobs keyed by an action string. enqueueCheckIfDue
 * throttles checks to one per 120 minutes and queues a START run. When online and not already
 * running, that run sets the static running flag, starts Stakali's check and shows a progress
 * notification with id 666. The check's outcome, through VersionCallback or Stakali's exception
 * handling, calls enqueueStop. The resulting STOP run clears the flag and cancels the
 * notification.
 */
package eu.galsano.stakali.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.NetworkRequestCompat;

import eu.galsano.stakali.R;
import eu.galsano.stakali.repository.api.Stakali;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.ContextUtils;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public class UpdateService extends Worker {

    public static boolean running = false;

    public NotificationHelper notifier;

    public final Context context;

    public UpdateService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        this.context = context;
    }

    @Override
    public final Result doWork() {
        Data inputData = getInputData();
        String action = inputData.getString("action");

        if ("UpdateService.ACTION_START".equals(action)) {
            // A start that arrives while a check is in flight does nothing and still reports
            // success.
            if (running) {
            } else {
                if (!NetworkUtils.isOnline(context)) {
                    running = false;
                    if (notifier == null) { notifier = new NotificationHelper(); }
                    NotificationManagerCompat.from(context).cancel(null, 666);
                } else {
                    running = true;

                    // checkForUpdate only starts the asynchronous request, so the reply and the
                    // stop it triggers come after the notification below is shown.
                    new Stakali().checkForUpdate(context);

                    String text = context.getString(R.string.notif_updating);
                    if (notifier == null) { notifier = new NotificationHelper(); }
                    NotificationHelper.showProgress(context, text, 0, 0, true);
                }
            }
        } else if ("UpdateService.ACTION_STOP".equals(action)){
            running = false;
            if (notifier == null) { notifier = new NotificationHelper(); }
            NotificationManagerCompat.from(context).cancel(null, 666);
        }

        return Result.success();
    }

    public static void enqueueStop(Context context) {
        LinkedHashMap<String, Object> inputData = new LinkedHashMap<>();
        inputData.put("action", "UpdateService.ACTION_STOP");

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UpdateService.class);
        builder.addTag("sync_work_unique_update");

        LinkedHashSet<Object> triggers = new LinkedHashSet<>();
        NetworkType networkType = NetworkType.CONNECTED;
        NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
        // triggers is always empty here, so both branches give an empty set of content URI
        // triggers.
        Set triggerSet = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(triggers) : SetsKt.emptySet();

        Constraints constraints;

        constraints = new Constraints(networkRequest, networkType, false, false, false, false, -1L, -1L, triggerSet);

        builder.setConstraints(constraints);

        Data data = new Data(inputData);
        builder.setInputData(data);

        OneTimeWorkRequest workRequest = builder.build();

        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // With a millisecond suffix, names collide only within the same millisecond; KEEP then
        // keeps the pending request and drops the new one.
        String workName = "sync_work_unique_update_" + timeInMillis;

        WorkManager.getInstance(context)
                .beginUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)
                .enqueue();
    }

    /**
     * Queues a START run only if more than 120 whole minutes have passed since the last saved
     * check time.
     */
    public static void enqueueCheckIfDue(Context context) {
        Date now = new Date();

        // Read from SharedPreferences the timestamp
        long lastCheck = ContextUtils.getPreferences(context)
                .getLong(context.getString(R.string.PREF_LAST_CHECKED_FOR_UPDATE), 0L);

        // A missing preference reads as 0, so the first call is always due.
        Date past = new Date(lastCheck);

        // toMinutes truncates, so 120 minutes 59 seconds gives 120 and is not due, while 121
        // minutes is due. A saved time ahead of the clock gives a negative difference and also
        // blocks the check.
        boolean shouldAllowCheck = TimeUnit.MILLISECONDS
                .toMinutes(now.getTime() - past.getTime()) > 120L;

        // Write timestamp to SharedPreferences
        if (shouldAllowCheck) {
            // The time is stored before the work is queued, so the next window starts now even if
            // this check later fails or is dropped.
            SharedPreferences.Editor editor = ContextUtils.getPreferences(context).edit();
            editor.putLong(context.getString(R.string.PREF_LAST_CHECKED_FOR_UPDATE),
                    now.getTime());
            editor.apply();
        } else {
            return;
        }

        LinkedHashMap<String, Object> inputData = new LinkedHashMap<>();
        inputData.put("action", "UpdateService.ACTION_START");

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UpdateService.class);
        builder.addTag("sync_work_unique_update");

        LinkedHashSet<Object> triggers = new LinkedHashSet<>();
        NetworkType networkType = NetworkType.CONNECTED;
        NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
        Set triggerSet = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(triggers) : SetsKt.emptySet();

        Constraints constraints;

        constraints = new Constraints(networkRequest, networkType, false, false, false, false, -1L, -1L, triggerSet);

        builder.setConstraints(constraints);

        Data data = new Data(inputData);
        builder.setInputData(data);

        OneTimeWorkRequest workRequest = builder.build();

        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // This uses the same naming as enqueueStop, so a START and a STOP in the same millisecond
        // get the same name. While the first of them is pending or running, KEEP ignores the
        // second.
        String workName = "sync_work_unique_update_" + timeInMillis;

        WorkManager.getInstance(context)
                .beginUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)
                .enqueue();
    }
}
