/*
 * Runs link synchronisation as a chain of WorkManager one-time requests, plus a periodic request
 * that starts the chain. Each run reads the "action" key. A stop request posts a SyncStateEvent
 * and clears the progress notification. A start request checks its origin, any recent stop,
 * connectivity and settings, then performs the single step named under EXTRA_ACTION. A step either
 * hands work to Shaarli or LinkDeletedUtils, or enqueues the next step itself with the same run
 * data when its query finds nothing left: FETCH_HISTORY, PULL_DELETE, PULL_UPDATE, PUSH_UPDATE,
 * PUSH_DELETE, then FETCH_TAGS, with INIT and INIT_DONE before the first full sync. Static fields
 * shared by all runs hold the running flag, the stop timestamps and the counters that abort a
 * stalled paging step.
 */
package eu.galsano.stakali.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.NetworkRequestCompat;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.History;
import eu.galsano.stakali.model.objectbox.History_;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.LinkDeleted_;
import eu.galsano.stakali.model.objectbox.Link_;
import eu.galsano.stakali.model.objectbox.Tag;
import eu.galsano.stakali.repository.api.Shaarli;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import org.greenrobot.eventbus.EventBus;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ContextUtils;
import unnamed.HistoryManager;
import unnamed.HistoryStore;
import unnamed.LinkDeletedUtils;
import unnamed.LinkEvent;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;
import unnamed.SaveCallback;
import unnamed.SyncSettings;
import unnamed.SyncStateEvent;
import unnamed.TagFetchTask;

/**
 * WorkManager builds a new instance for each request, so handler and notifier start empty on every
 * run; only the static fields carry state from one step to the next.
 */
public class SyncService extends Worker {

    /**
     * Values stored under the "action" input key. doWork picks its branch from them, and a missing
     * or unknown value falls through to a plain success.
     */
    public static final String ACTION_START = "SyncService.ACTION_START";
    public static final String ACTION_STOP = "SyncService.ACTION_STOP";
    public static final String ACTION_IMMERGENCY_STOP = "SyncService.ACTION_IMMERGENCY_STOP";

    // actions
    public static final String EXTRA_ACTION = "SyncService.EXTRA_ACTION";
    /**
     * Step names stored under EXTRA_ACTION. INIT pages through all links by
     * EXTRA_ACTION_INIT_OFFSET, which starts at 0.
     */
    public static final String EXTRA_ACTION_INIT = "SyncService.EXTRA_ACTION_INIT";
    public static final String EXTRA_ACTION_INIT_OFFSET = "SyncService.EXTRA_ACTION_INIT_OFFSET";

    /**
     * Step that marks the initial sync done, seeds the history cursor when none is stored, and
     * hands over to FETCH_HISTORY.
     */
    public static final String EXTRA_ACTION_INIT_DONE = "SyncService.EXTRA_ACTION_INIT_DONE";

    public static final String EXTRA_ACTION_FETCH_TAGS = "SyncService.EXTRA_ACTION_FETCH_TAGS";
    public static final String EXTRA_ACTION_FETCH_HISTORY = "SyncService.EXTRA_ACTION_FETCH_HISTORY";
    /**
     * Paging offset for FETCH_HISTORY, default 0; abortIfStuck watches it for repeats.
     */
    public static final String EXTRA_ACTION_FETCH_HISTORY_OFFSET = "SyncService.EXTRA_ACTION_FETCH_HISTORY_OFFSET";

    /**
     * Progress keys hold the 1-based position of the item being handled, with a default of 1; the
     * pull steps write progress+1 when they re-enqueue themselves.
     */
    public static final String EXTRA_ACTION_PULL_DELETE = "SyncService.EXTRA_ACTION_PULL_DELETE";
    public static final String EXTRA_ACTION_PULL_DELETE_PROGRESS = "SyncService.EXTRA_ACTION_PULL_DELETE_PROGRESS";
    public static final String EXTRA_ACTION_PULL_UPDATE = "SyncService.EXTRA_ACTION_PULL_UPDATE";
    public static final String EXTRA_ACTION_PULL_UPDATE_PROGRESS = "SyncService.EXTRA_ACTION_PULL_UPDATE_PROGRESS";
    public static final String EXTRA_ACTION_PUSH_DELETE = "SyncService.EXTRA_ACTION_PUSH_DELETE";
    public static final String EXTRA_ACTION_PUSH_DELETE_PROGRESS = "SyncService.EXTRA_ACTION_PUSH_DELETE_PROGRESS";
    public static final String EXTRA_ACTION_PUSH_UPDATE = "SyncService.EXTRA_ACTION_PUSH_UPDATE";
    public static final String EXTRA_ACTION_PUSH_UPDATE_PROGRESS = "SyncService.EXTRA_ACTION_PUSH_UPDATE_PROGRESS";

    /**
     * SYNC_LINK and SYNC_DELETED_LINK act only on the id under EXTRA_ACTION_SYNC_LINK_ID, and the
     * chain steps narrow their queries to that id when it is not -1.
     */
    public static final String EXTRA_ACTION_SYNC_LINK = "SyncService.EXTRA_ACTION_SYNC_LINK";
    public static final String EXTRA_ACTION_SYNC_DELETED_LINK = "SyncService.EXTRA_ACTION_SYNC_DELETED_LINK";
    public static final String EXTRA_ACTION_SYNC_LINK_ID = "SyncService.EXTRA_ACTION_SYNC_LINK_ID";
    /**
     * Priority 0 fetches the link and 1 pushes it; any other value, including the default -1, does
     * nothing.
     */
    public static final String EXTRA_ACTION_SYNC_LINK_PRIORITY = "SyncService.EXTRA_ACTION_SYNC_LINK_PRIORITY";


    /**
     * Origin of a start request. doWork clears it in the run data, so only the first step of a
     * chain sees an origin and every later step counts as internal.
     */
    public static final String EXTRA_FROM = "SyncService.EXTRA_FROM";
    public static final String EXTRA_FROM_JOB = "SyncService.EXTRA_FROM_JOB";
    public static final String EXTRA_FROM_USER = "SyncService.EXTRA_FROM_USER";
    public static final String EXTRA_FROM_AUTO_SYNC = "SyncService.EXTRA_FROM_AUTO_SYNC";

    /**
     * Result message for one link. FETCH_TAGS and abortIfStuck turn these extras into a LinkEvent,
     * using -1 for a missing message or id.
     */
    public static final String EXTRA_NOTIF = "SyncService.EXTRA_NOTIF";
    public static final String EXTRA_NOTIF_ID = "SyncService.EXTRA_NOTIF_ID";
    public static final String EXTRA_NOTIF_MSG = "SyncService.EXTRA_NOTIF_MSG";
    public static final String EXTRA_NOTIF_MSG_ERROR = "SyncService.EXTRA_NOTIF_MSG_ERROR";
    /**
     * Flags that doWork derives from the origin and passes down the chain; EXTRA_SHOW_SNACKBAR
     * gates several LinkEvent posts.
     */
    public static final String EXTRA_SHOW_SNACKBAR = "SyncService.EXTRA_SHOW_SNACKBAR";
    public static final String EXTRA_SHOW_NOTIF = "SyncService.EXTRA_SHOW_NOTIF";



    public final Context ctx;
    /**
     * Set when an ACTION_IMMERGENCY_STOP run executes. A start run without user origin within 5
     * seconds of it is dropped, and the first start run past that window clears it.
     */
    public static Date lastStopTime;
    /**
     * Set by enqueueStop. enqueueAction drops one request that arrives within 2000 ms of it and
     * zeroes the value, so only the first such request is lost.
     */
    public static long lastStopMillis;
    /**
     * True from the moment a start run passes all its checks until resetAndCancelNotification.
     * While it is true, new requests that carry an origin other than auto-sync are turned away.
     */
    public static boolean isRunning = false;
    /**
     * Built in doWork after a Looper is prepared; the no-argument Handler constructor throws on a
     * thread without one.
     */
    public Handler handler = null;

    /**
     * Stall detection shared by the paging steps. lastOffset is the first offset seen since the
     * last reset, with -1 meaning none, and repeatCount is how many later calls brought that same
     * offset.
     */
    public static int lastOffset = -1;
    public static int repeatCount = 0;

    /**
     * Created lazily by resetAndCancelNotification and showNotification; the progress itself goes
     * through the static NotificationHelper.showProgress.
     */
    public NotificationHelper notifier;


    public SyncService(Context ctx, WorkerParameters workerParameters) {
        super(ctx, workerParameters);
        this.ctx = ctx;
    }

    /**
     * Queues a sync step as a new one-time request carrying all of extra plus action START and the
     * step name, which are put after putAll and so override same-named keys. Example: with
     * enqueueStop at t=0, a call at t=1500 ms is dropped and lastStopMillis becomes 0, so a second
     * call at t=1800 goes through.
     */
    public static void enqueueAction(Context ctx, String action, Data extra) {

        if (System.currentTimeMillis() - lastStopMillis < 2000) {
            lastStopMillis = 0;
            return;
        }

        Data.Builder dataBuilder = new Data.Builder()
                .putAll(extra)
                .put("action", ACTION_START)
                .put(SyncService.EXTRA_ACTION, action);

        WorkManager.getInstance(ctx).cancelUniqueWork("sync_work_unique");

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SyncService.class);
        builder.addTag("sync_work_unique");
        // Only a connected network is required. Every other flag is off, the trigger delays are
        // -1, and both branches of the version check give an empty set of content URI triggers.
        builder.setConstraints(new Constraints(
                new NetworkRequestCompat(null),
                NetworkType.CONNECTED,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CollectionsKt.toSet(new LinkedHashSet<Constraints.ContentUriTrigger>()) : SetsKt.<Constraints.ContentUriTrigger>emptySet()));
        builder.setInputData(dataBuilder.build());
        OneTimeWorkRequest request = builder.build();
        // The unique name includes the current time in milliseconds, so each call starts its own
        // chain; REPLACE would only replace a chain with the same name, that is, one made in the
        // same millisecond.
        String uniqueId = "sync_work_unique_" + Calendar.getInstance().getTimeInMillis();
        WorkManager.getInstance(ctx)
                .beginUniqueWork(uniqueId, ExistingWorkPolicy.REPLACE, request)
                .enqueue();
    }

    /**
     * Schedules the repeating request that starts FETCH_HISTORY from the job origin every interval
     * minutes, or cancels it for interval 0 or below. Repeat interval and flex both end as the
     * larger of the interval and 15 min. Example: 5 gives 300000 ms, raised to 900000 for both; 60
     * gives 3600000 for both, so the flex window spans the whole period.
     */
    public static void schedulePeriodicSync(Context ctx, int interval) {

        if (interval > 0) {

            TimeUnit unit = TimeUnit.MINUTES;

            // interval and flex are clamped to the periodic work minimums (15 min and 5 min)
            long intervalMillis = unit.toMillis(interval);
            String tag = Logger.tagWithPrefix("WorkSpec");
            long minInterval = PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS;
            if (intervalMillis < PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
                Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
            }
            long repeatInterval;
            if (intervalMillis < PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
                repeatInterval = PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS;
            } else {
                repeatInterval = intervalMillis;
            }
            if (intervalMillis < PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
                intervalMillis = PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS;
            }
            if (repeatInterval < PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
                Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
            }
            // repeatInterval is already at least the minimum here, so intervalDuration equals it.
            long intervalDuration = repeatInterval >= PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS ? repeatInterval : minInterval;
            if (intervalMillis < PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS) {
                Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
            }
            if (intervalMillis > intervalDuration) {
                Logger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + repeatInterval);
            }
            // Flex, held in intervalMillis from here on, is clamped into the range from 300000 to
            // intervalDuration.
            long maxFlex = intervalDuration;
            if (PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS > maxFlex) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxFlex + " is less than minimum 300000.");
            }
            if (intervalMillis < PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS) {
                intervalMillis = PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS;
            } else if (intervalMillis > maxFlex) {
                intervalMillis = maxFlex;
            }
            PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(SyncService.class,
                    intervalDuration, TimeUnit.MILLISECONDS, intervalMillis, TimeUnit.MILLISECONDS);

            builder.setConstraints(new Constraints(
                    new NetworkRequestCompat(null),
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CollectionsKt.toSet(new LinkedHashSet<Constraints.ContentUriTrigger>()) : SetsKt.<Constraints.ContentUriTrigger>emptySet()));
            // Periodic runs carry the job origin. doWork therefore turns FETCH_HISTORY into INIT
            // until the global-done preference is set, and picks notifications from the job
            // settings.
            Data inputData = new Data.Builder()
                    .put("action", SyncService.ACTION_START)
                    .put(EXTRA_ACTION, EXTRA_ACTION_FETCH_HISTORY)
                    .put(EXTRA_FROM, EXTRA_FROM_JOB)
                    .build();
            builder.addTag("sync_work_periodic");
            builder.setInputData(inputData);
            PeriodicWorkRequest workRequest = builder.build();

            // CANCEL_AND_REENQUEUE replaces any schedule under this name, so every call restarts
            // the period; FETCH_HISTORY calls this on each full sync.
            WorkManager.getInstance(ctx).enqueueUniquePeriodicWork("id_sync_work_unique",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, workRequest);
        } else {
            // Cancels the periodic request by tag, then prunes finished work records from
            // WorkManager's database.
            WorkManager.getInstance(ctx).cancelAllWorkByTag("sync_work_periodic");
            WorkManager.getInstance(ctx).pruneWork();
        }
    }

    /**
     * Records the stop time and cancels every queued request tagged sync_work_unique, including
     * steps queued by enqueueAction. It then queues a STOP run under the same tag; the cancel
     * comes first, so the new request survives it. The stop request has no network constraint and
     * can run offline.
     */
    public static void enqueueStop(Context ctx) {
        lastStopMillis = System.currentTimeMillis();

        WorkManager.getInstance(ctx).cancelAllWorkByTag("sync_work_unique");

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SyncService.class);
        builder.addTag("sync_work_unique");
        builder.setInputData(new Data.Builder()
                .put("action", SyncService.ACTION_STOP)
                .build());
        OneTimeWorkRequest request = builder.build();
        String uniqueId = "sync_work_unique_" + Calendar.getInstance().getTimeInMillis();
        WorkManager.getInstance(ctx)
                .beginUniqueWork(uniqueId, ExistingWorkPolicy.REPLACE, request)
                .enqueue();
    }

    /**
     * The notification's close image: doWork records the stop time, so the chain's next step,
     * arriving within 5 seconds, is dropped.
     */
    public static void enqueueImmergencyStop(Context ctx) {
        // The request has no tag and no constraints, so enqueueStop's cancel by tag does not
        // remove it, and it does not wait for a network.
        WorkManager.getInstance(ctx).enqueue(new OneTimeWorkRequest.Builder(SyncService.class)
                .setInputData(new Data.Builder().put("action", ACTION_IMMERGENCY_STOP).build()).build());
    }

    /**
     * Runs one request. Every path returns Result.success(), so WorkManager never retries;
     * problems are reported through EventBus, and the chain simply stops.
     */
    @Override
    public final Result doWork() {

        Data data = getInputData();

        // This branch only records the stop and clears the notification; the 5-second window is
        // checked in the START branch.
        if (ACTION_IMMERGENCY_STOP.equals(data.getString("action"))) {
            lastStopTime = new Date();
            EventBus.getDefault().post(new SyncStateEvent());
            resetAndCancelNotification();
        }

        else if (ACTION_START.equals(data.getString("action"))) {

            String from = data.getString(EXTRA_FROM);

            // A user request ignores any recent emergency stop.
            if (EXTRA_FROM_USER.equals(from)) {
                lastStopTime = null;
            }

            if (lastStopTime != null) {
                long diff = new Date().getTime() - lastStopTime.getTime();
                // Math.abs makes a clock that moved backward count as inside the window too.
                // Example: a stop at 10:00:00 and a job run at 10:00:03 gives 3 s, so the run is
                // dropped; at 10:00:07 it runs and lastStopTime is cleared.
                long seconds = Math.abs(diff) / 1000;
                if (seconds < 5) {
                    EventBus.getDefault().post(new SyncStateEvent());
                    resetAndCancelNotification();
                    return Result.success();
                } else {
                    lastStopTime = null;
                }
            }

            // Worker threads have no Looper. One is prepared before the Handler is built and
            // before the Toast below, since both need it. prepare is skipped when a Looper already
            // exists because a second prepare on the same thread throws.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            if (handler == null) {
                handler = new Handler();
            }

            String extra_action = data.getString(EXTRA_ACTION);
            // -1 means the request targets no single link.
            long internalId = data.getLong(EXTRA_ACTION_SYNC_LINK_ID, -1L);
            // true when this request must not run while another sync is running
            boolean init = false;

            // The run data starts as a copy of the input and is what each step passes on to the
            // next.
            Data.Builder runDataBuilder = new Data.Builder();
            runDataBuilder.putAll(data);

            if (from != null) {

                // Clearing the origin sends every later step in the chain through the else branch
                // below: init becomes true, but the isRunning check is skipped because that check
                // needs an origin.
                runDataBuilder.put(EXTRA_FROM, null);

                // A FETCH_HISTORY request with an origin becomes INIT until the global-done
                // preference is true; that preference counts as false when absent.
                if (EXTRA_ACTION_FETCH_HISTORY.equals(extra_action)) {
                    if (!ContextUtils.getPreferences(ctx).getBoolean(ctx.getString(R.string.key_sync_global_done), false)) {
                        extra_action = EXTRA_ACTION_INIT;
                    }
                }
                switch (from) {
                    case SyncService.EXTRA_FROM_JOB:
                        // A job-started run shows a notification for the initial sync, or with
                        // the notifications-on-job setting, and never shows a snackbar.
                        if (EXTRA_ACTION_INIT.equals(extra_action))
                            runDataBuilder.put(EXTRA_SHOW_NOTIF, true);
                        else {
                            runDataBuilder.put(EXTRA_SHOW_NOTIF, false);
                            // With the journal setting on, a short toast announces the job run; it
                            // relies on the Looper prepared above.
                            if (ContextUtils.getPreferences(ctx).getBoolean(
                                    ctx.getString(R.string.key_journalogs_on_job),
                                    ctx.getResources().getBoolean(R.bool.def_journalogs_on_job)))
                                Toast.makeText(ctx, "RUN SYNC FROM JOB", Toast.LENGTH_SHORT).show();
                            runDataBuilder.put(EXTRA_SHOW_NOTIF, ContextUtils.getPreferences(ctx).getBoolean(
                                    ctx.getString(R.string.key_notifications_on_job),
                                    ctx.getResources().getBoolean(R.bool.def_notifications_on_job)));
                        }
                        runDataBuilder.put(EXTRA_SHOW_SNACKBAR, false);
                        init = true;
                        break;
                    // A user request shows both the notification and snackbar events.
                    case SyncService.EXTRA_FROM_USER:
                        runDataBuilder.put(EXTRA_SHOW_NOTIF, true);
                        runDataBuilder.put(EXTRA_SHOW_SNACKBAR, true);
                        init = true;
                        break;
                    // Auto-sync leaves init false, which makes it the only origin that still runs
                    // while another sync is marked running.
                    case SyncService.EXTRA_FROM_AUTO_SYNC:
                        runDataBuilder.put(EXTRA_SHOW_NOTIF, false);
                        runDataBuilder.put(EXTRA_SHOW_SNACKBAR, false);
                        break;
                    // Any other origin value shows nothing and is refused while a sync runs.
                    default:
                        runDataBuilder.put(EXTRA_SHOW_NOTIF, false);
                        runDataBuilder.put(EXTRA_SHOW_SNACKBAR, false);
                        init = true;
                        break;
                }
                // The global sync-notification setting turns the notification on for any origin,
                // overriding the choices above.
                if (ContextUtils.getPreferences(ctx).getBoolean(ctx.getString(R.string.key_notifications_sync),
                        ctx.getResources().getBoolean(R.bool.def_notifications_sync)))
                    runDataBuilder.put(EXTRA_SHOW_NOTIF, true);
            } else {
                // No origin means an internal chain step.
                init = true;
            }

            Data runData = runDataBuilder.build();

            // A new request with an origin while a sync runs: LinkEvent 8 is posted if snackbars
            // are on, and only auto-sync requests go on past this point.
            if (from != null && isRunning) {
                if (runData.getBoolean(EXTRA_SHOW_SNACKBAR, false)) {
                    EventBus.getDefault().post(new LinkEvent(8, internalId));
                }
                if (init) {
                    return Result.success();
                }
            }

            // Offline, the run ends without enqueuing anything, so a chain stops here; the
            // notification is cleared and isRunning is reset.
            if (!NetworkUtils.isOnline(ctx)) {
                if (runData.getBoolean(EXTRA_SHOW_SNACKBAR, false)) {
                    EventBus.getDefault().post(new LinkEvent(6, internalId));
                }
                resetAndCancelNotification();
                return Result.success();
            }

            // With the Wi-Fi-only setting, a run without a connected Wi-Fi network ends the same
            // way.
            if (ContextUtils.isWifiOnly(ctx)) {
                ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (!wifi.isConnected()) {
                    if (runData.getBoolean(EXTRA_SHOW_SNACKBAR, false)) {
                        EventBus.getDefault().post(new LinkEvent(12, internalId));
                    }
                    resetAndCancelNotification();
                    return Result.success();
                }
            }

            SyncSettings settings = SyncSettings.load(ctx);
            // An unconfigured account posts LinkEvent 10 whatever the snackbar flag says.
            if (!settings.configured) {
                EventBus.getDefault().post(new LinkEvent(10, internalId));
                resetAndCancelNotification();
                return Result.success();
            }

            //get tags first
            if (settings.fetchTagsFirst && !EXTRA_ACTION_FETCH_TAGS.equals(extra_action)) {
                // Any run whose settings have fetchTagsFirst set performs FETCH_TAGS, whatever
                // step it was asked for.
                extra_action = EXTRA_ACTION_FETCH_TAGS;
            }

            // Set only after every check has passed; resetAndCancelNotification clears it.
            isRunning = true;


            if (extra_action != null) {
                switch (extra_action) {
                    // Handles one pending DELETED history record per run. With no record left it
                    // moves on to PULL_UPDATE; it enqueues nothing itself when it hands the record
                    // to LinkDeletedUtils.
                    case EXTRA_ACTION_PULL_DELETE: {
                        int progress = runData.getInt(EXTRA_ACTION_PULL_DELETE_PROGRESS, 1);
                        long linkInternalId = runData.getLong(EXTRA_ACTION_SYNC_LINK_ID, -1L);
                        QueryBuilder<History> historyQuery = HistoryStore.historyBox().query();
                        historyQuery.equal(History_.status, History.PENDING);
                        historyQuery.equal(History_.event, "DELETED", QueryBuilder.StringOrder.CASE_SENSITIVE);

                        // For a single-link sync the filter is on the history record's id.
                        if (linkInternalId != -1) {
                            historyQuery.equal(History_.id, linkInternalId);
                        }

                        Query<History> q = historyQuery.build();
                        History h = q.findFirst();
                        if (h == null) {
                            enqueueAction(ctx, EXTRA_ACTION_PULL_UPDATE, runData);
                        } else {
                            // The local link is looked up by the history record's id, narrowed to
                            // int.
                            Link localLink = HistoryManager.findLink(h.getId().intValue());
                            // A link that is missing locally or already synced goes straight to
                            // deletion; an unsynced one is compared by date first.
                            if (localLink != null && localLink.getStatus() != Link.SYNCED) {
                                Data.Builder dataBuilder = new Data.Builder().putAll(runData);
                                // For a single-link run, message 4 and the link id go into the
                                // extras that FETCH_TAGS and abortIfStuck report.
                                if (linkInternalId != -1) {
                                    dataBuilder.put(EXTRA_NOTIF, true);
                                    dataBuilder.put(EXTRA_NOTIF_MSG, 4);
                                    dataBuilder.putLong(EXTRA_NOTIF_ID, linkInternalId);
                                }

                                // the local link has been modified after sync date
                                if (localLink.getUpdated().after(h.getDatetime())) {
                                    // Local edits win here: the record is closed and the link is
                                    // set UNSYNCED so PUSH_UPDATE later sends it, then the next
                                    // record is taken with progress+1.
                                    h.setStatus(History.COMPLETED);
                                    HistoryStore.saveHistory(h);
                                    localLink.setStatus(Link.UNSYNCED);
                                    localLink.setErrorMsg("");
                                    HistoryManager.saveLink(localLink);

                                    data = dataBuilder.put(EXTRA_ACTION_PULL_DELETE_PROGRESS, progress+1).build();

                                    enqueueAction(ctx, EXTRA_ACTION_PULL_DELETE, data);
                                }
                                // the local link can be deleted
                                else {
                                    LinkDeletedUtils.markHistoryDeleted(ctx, h, progress, dataBuilder.build());
                                    // The bar's max is the pending records counted now plus those
                                    // already done. Example: progress 3 with 5 counted gives max 7
                                    // and position 3.
                                    showNotification(ctx.getString(R.string.sync_running_delete_pull), (int) q.count() + progress - 1, progress, false);
                                }
                            } else {
                                LinkDeletedUtils.markHistoryDeleted(ctx, h, progress, runData);
                                showNotification(ctx.getString(R.string.sync_running_delete_pull), (int) q.count() + progress - 1, progress, false);
                            }
                        }
                        break;
                    }
                    // Same pattern as PULL_DELETE, for history records with an UPDATED or CREATED
                    // event; with none left it moves on to PUSH_UPDATE.
                    case EXTRA_ACTION_PULL_UPDATE: {
                        int progress = runData.getInt(EXTRA_ACTION_PULL_UPDATE_PROGRESS, 1);
                        long linkInternalId = runData.getLong(EXTRA_ACTION_SYNC_LINK_ID, -1L);

                        QueryBuilder<History> historyQuery = HistoryStore.historyBox().query();
                        historyQuery.equal(History_.status, History.PENDING);
                        historyQuery.equal(History_.event, "UPDATED", QueryBuilder.StringOrder.CASE_SENSITIVE);
                        historyQuery.or();
                        historyQuery.equal(History_.event, "CREATED", QueryBuilder.StringOrder.CASE_SENSITIVE);

                        if (linkInternalId != -1) {
                            historyQuery.equal(History_.id, linkInternalId);
                        }

                        Query<History> q = historyQuery.build();
                        History h = q.findFirst();
                        if (h == null) {
                            enqueueAction(ctx, EXTRA_ACTION_PUSH_UPDATE, runData);
                        } else {
                            Link localLink = HistoryManager.findLink(h.getId().intValue());
                            if (localLink != null && localLink.getStatus() != Link.SYNCED) {
                                // A local edit newer than the record closes the record without
                                // pulling. Unlike PULL_DELETE, the link's status is not changed,
                                // and the next record is taken with progress+1.
                                if (localLink.getUpdated().after(h.getDatetime())) {
                                    h.setStatus(History.COMPLETED);
                                    HistoryStore.saveHistory(h);

                                    Data.Builder dataBuilder = new Data.Builder().putAll(runData);
                                    data = dataBuilder.put(EXTRA_ACTION_PULL_UPDATE_PROGRESS, progress+1).build();

                                    enqueueAction(ctx, EXTRA_ACTION_PULL_UPDATE, data);
                                } else {

                                    // Otherwise Shaarli.pullLinkUpdate gets the record, progress
                                    // and run data; this branch enqueues nothing itself.
                                    Shaarli shaarli = new Shaarli(ctx, settings, App.instance.getHttpClient(settings, false));
                                    shaarli.pullLinkUpdate(h, progress, runData);
                                    showNotification(ctx.getString(R.string.sync_running_update_pull), (int) q.count() + progress - 1, progress, false);
                                }
                            } else {
                                Shaarli shaarli = new Shaarli(ctx, settings, App.instance.getHttpClient( settings, false));
                                shaarli.pullLinkUpdate(h, progress, runData);
                                showNotification(ctx.getString(R.string.sync_running_update_pull), (int) q.count() + progress - 1, progress, false);
                            }
                        }
                        break;
                    }
                    // Last step of the chain: reports the single-link result, refreshes tags and
                    // ends the sync.
                    case EXTRA_ACTION_FETCH_TAGS: {
                        // With snackbars on, the stored message is posted when EXTRA_NOTIF is set;
                        // otherwise a single-link run posts LinkEvent 7.
                        if (runData.getBoolean(EXTRA_SHOW_SNACKBAR, false)) {
                            if (runData.getBoolean(EXTRA_NOTIF, false)) {
                                EventBus.getDefault().post(new LinkEvent(
                                        runData.getInt(EXTRA_NOTIF_MSG, -1),
                                        runData.getString(EXTRA_NOTIF_MSG_ERROR),
                                        runData.getLong(EXTRA_NOTIF_ID, -1L)
                                ));
                            } else if (internalId != -1) {
                                EventBus.getDefault().post(new LinkEvent(7, internalId));
                            }
                        }
                        Box<Tag> tagBox = App.instance.boxStore.boxFor(Tag.class);
                        // runInTxAsync returns before the transaction runs, so the state event and
                        // reset below can happen while the tag fetch is still in progress;
                        // SaveCallback receives the outcome.
                        App.instance.boxStore.runInTxAsync(new TagFetchTask(tagBox),
                                new SaveCallback(22));

                        EventBus.getDefault().post(new SyncStateEvent());
                        resetAndCancelNotification();
                        break;
                    }
                    case EXTRA_ACTION_FETCH_HISTORY: {

                        if (internalId == -1) { //only on full sync
                            // The success time is stored as the step starts, before any history is
                            // fetched.
                            long now = new Date().getTime();
                            SharedPreferences.Editor editor = ContextUtils.getPreferences(ctx).edit();
                            editor.putLong(ctx.getString(R.string.key_sync_last_success), now);
                            editor.apply();

                            // Restarts the periodic schedule from the stored string;
                            // Integer.valueOf throws NumberFormatException if that string is not a
                            // number.
                            schedulePeriodicSync(ctx, Integer.valueOf(
                                    ContextUtils.getPreferences(ctx).getString(
                                    ctx.getString(R.string.key_sync_periodic),
                                    ctx.getResources().getString(R.string.def_sync_periodic))));
                        }

                        int progress = runData.getInt(EXTRA_ACTION_FETCH_HISTORY_OFFSET, 0);

                        String socialCursor = ContextUtils.getPreferences(ctx).getString(ctx.getString(R.string.key_sync_social_cursor), "");
                        // With a stored cursor, history is fetched from it at the current offset.
                        // An empty cursor skips fetching: the counters are reset and the chain
                        // moves on to PULL_DELETE.
                        if (socialCursor.length() > 0) {
                            // A stalled offset aborts through enqueueStop instead of fetching
                            // again.
                            if (!abortIfStuck(progress, runData)) {
                                Shaarli shaarli = new Shaarli(ctx, settings, App.instance.getHttpClient(settings, false));
                                shaarli.fetchHistory(socialCursor, progress, runData);
                                showNotification(ctx.getString(R.string.sync_running_history), 0,0, true);
                            }
                        } else {
                            lastOffset = -1;
                            repeatCount = 0;
                            enqueueAction(ctx, EXTRA_ACTION_PULL_DELETE, runData);
                        }
                        break;
                    }

                    case EXTRA_ACTION_INIT: {

                        int offset = runData.getInt(EXTRA_ACTION_INIT_OFFSET, 0);
                        // At offset 0 the initial-sync start also runs, but only when lastSyncDate
                        // is more than 5 whole minutes ago. toMinutes truncates, so 5 min 59 s
                        // gives 5 and skips it, while 6 min runs it. This is the only call that
                        // passes true to getHttpClient.
                        if (offset == 0) {
                            Date veryBeginning = new Date();
                            long diffInMillis = veryBeginning.getTime() - settings.lastSyncDate.getTime();
                            if (TimeUnit.MILLISECONDS.toMinutes(diffInMillis) > 5) {
                                Shaarli shaarli = new Shaarli(ctx, settings, App.instance.getHttpClient(settings, true));
                                shaarli.startInitialSync(runData);
                                showNotification(ctx.getString(R.string.sync_running_init_1), 0,0, true);
                            }
                        }
                        // Each page is guarded by abortIfStuck, and the bar shows the offset
                        // against settings.totalItems.
                        if (!abortIfStuck(offset, runData)) {
                            Shaarli shaarli = new Shaarli(ctx, settings, App.instance.getHttpClient(settings, false));
                            shaarli.fetchLinksPage(offset, runData);
                            showNotification(ctx.getString(R.string.sync_running_init_2), settings.totalItems, offset, false);
                        }
                        break;
                    }

                    case EXTRA_ACTION_INIT_DONE: {

                        ContextUtils.setSyncInitDone(ctx, true);

                        String cursor = ContextUtils.getPreferences(ctx).getString(ctx.getString(R.string.key_sync_social_cursor), "");
                        // With no cursor stored and at least one link, the cursor is seeded from
                        // local data. Example: newest created 09:00 and newest updated 11:30 gives
                        // 11:30; a null updated date leaves only the created date.
                        if (cursor.length() == 0 && HistoryManager.count() > 0) {
                            QueryBuilder<Link> byCreated = HistoryManager.linkBox().query();
                            byCreated.order(Link_.created, QueryBuilder.DESCENDING);
                            Query<Link> createdQuery = byCreated.build();
                            Link newestCreated = createdQuery.findFirst();

                            QueryBuilder<Link> byUpdated = HistoryManager.linkBox().query();
                            byUpdated.order(Link_.updated, QueryBuilder.DESCENDING);
                            Query<Link> updatedQuery = byUpdated.build();
                            Link newestUpdated = updatedQuery.findFirst();

                            List<Date> myDates = new ArrayList<>();
                            myDates.add(newestCreated.getCreated());
                            if (newestUpdated.getUpdated() != null)
                                myDates.add(newestUpdated.getUpdated());
                            Date latestDate = Collections.max(myDates);

                            // Locale.US keeps the digits ASCII whatever the device language.
                            String cursorDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZZ", Locale.US).format(latestDate);
                            ContextUtils.setSyncCursor(ctx, cursorDate);
                        }

                        // The counters are reset so FETCH_HISTORY's paging starts fresh after
                        // INIT's paging.
                        lastOffset = -1;
                        repeatCount = 0;
                        enqueueAction(ctx, EXTRA_ACTION_FETCH_HISTORY, runData);
                        break;
                    }

                    // One unsynced deletion per run, matched on the LinkDeleted id for a
                    // single-link sync; with none left it moves on to FETCH_TAGS.
                    case EXTRA_ACTION_PUSH_DELETE: {
                        int progress = runData.getInt(EXTRA_ACTION_PUSH_DELETE_PROGRESS, 1);
                        long linkInternalId = runData.getLong(EXTRA_ACTION_SYNC_LINK_ID, -1L);
                        QueryBuilder<LinkDeleted> deletedQuery = LinkDeletedUtils.getDeletedBox().query();
                        deletedQuery.equal(LinkDeleted_.status, LinkDeleted.UNSYNCED);

                        if (linkInternalId != -1) {
                            deletedQuery.equal(LinkDeleted_.id, linkInternalId);
                        }

                        Query<LinkDeleted> q = deletedQuery.build();
                        LinkDeleted linkDeleted = q.findFirst();

                        if (linkDeleted == null) {
                            enqueueAction(ctx, EXTRA_ACTION_FETCH_TAGS, runData);
                        } else {
                            Shaarli shaarli = new Shaarli(ctx, settings, App.instance.getHttpClient(settings, false));
                            shaarli.deleteRemoteLink(linkDeleted, progress, runData);
                            showNotification(ctx.getString(R.string.sync_running_delete_push), (int)q.count()+progress-1, progress, false);
                        }

                        break;
                    }
                    case EXTRA_ACTION_PUSH_UPDATE: {
                        int progress = runData.getInt(EXTRA_ACTION_PUSH_UPDATE_PROGRESS, 1);
                        long linkInternalId = runData.getLong(EXTRA_ACTION_SYNC_LINK_ID, -1L);

                        // Links waiting to be sent, by status UNSYNCED or UPDATED and narrowed to
                        // one id when targeted; with none left it moves on to PUSH_DELETE.
                        QueryBuilder<Link> linkQuery = HistoryManager.linkBox().query();
                        linkQuery.equal(Link_.status, Link.UNSYNCED);
                        linkQuery.or();
                        linkQuery.equal(Link_.status, Link.UPDATED);
                        if (linkInternalId != -1) {
                            linkQuery.equal(Link_.id, linkInternalId);
                        }
                        Query<Link> q = linkQuery.build();
                        Link link = q.findFirst();

                        if (link == null) {
                            enqueueAction(ctx, EXTRA_ACTION_PUSH_DELETE, runData);
                        } else {
                            Shaarli shaarli = new Shaarli(ctx, settings, App.instance.getHttpClient(settings, false));
                            // Ids above 2000000000 always go through pushNewLink, whatever their
                            // status. Lower ids choose by status: 2 posts the link, 3 pushes an
                            // update.
                            if (link.getId() > 2000000000L) {
                                // POST
                                shaarli.pushNewLink(link, progress, runData);
                            } else {
                                if (link.getStatus() == Link.UNSYNCED) {
                                    shaarli.pushNewLink(link, progress, runData);
                                }
                                if (link.getStatus() == Link.UPDATED) {
                                    shaarli.pushLinkUpdate(link, progress, runData);
                                }
                            }
                            // The same max formula as the pull steps: counted pending links plus
                            // progress minus one.
                            showNotification(ctx.getString(R.string.sync_running_update_push), (int) q.count()+progress-1, progress, false);
                        }

                        break;
                    }
                    // Handles one link outside the chain. This case enqueues nothing itself and
                    // always ends with a reset.
                    case EXTRA_ACTION_SYNC_LINK: {

                        long linkId = runData.getLong(EXTRA_ACTION_SYNC_LINK_ID, -1L);
                        if (linkId != -1) {
                            Link savedLink = HistoryManager.findLink(linkId);
                            if (savedLink != null) {
                                Shaarli shaarli = new Shaarli(ctx, settings, App.instance.getHttpClient(settings, false));
                                int priority = runData.getInt(EXTRA_ACTION_SYNC_LINK_PRIORITY, -1);

                                switch (priority) {
                                    case 0: {
                                        shaarli.fetchLink(savedLink.getId());
                                        break;
                                    }
                                    case 1: {
                                        if (savedLink.getId() > 2000000000L)
                                            shaarli.pushNewLink(savedLink, -1, runData);
                                        else
                                            shaarli.pushLinkUpdate(savedLink, -1, runData);
                                        break;
                                    }
                                }
                            }
                        }
                        resetAndCancelNotification();
                        break;
                    }
                    // Matches on the internalId field rather than the record id that PUSH_DELETE
                    // uses, and sends only while the deletion is still UNSYNCED, with progress
                    // passed as -1.
                    case EXTRA_ACTION_SYNC_DELETED_LINK: {
                        long deletedLinkId = runData.getLong(EXTRA_ACTION_SYNC_LINK_ID, -1L);
                        if (deletedLinkId != -1) {
                            QueryBuilder<LinkDeleted> deletedQuery = LinkDeletedUtils.getDeletedBox().query();
                            deletedQuery.equal(LinkDeleted_.internalId, deletedLinkId);
                            Query<LinkDeleted> q = deletedQuery.build();
                            LinkDeleted deletedLink = q.findFirst();
                            if (deletedLink != null && deletedLink.getStatus() == LinkDeleted.UNSYNCED) {
                                Shaarli shaarli = new Shaarli(ctx, settings, App.instance.getHttpClient(settings, false));
                                shaarli.deleteRemoteLink(deletedLink, -1, runData);
                            }
                        }
                        resetAndCancelNotification();

                        break;
                    }
                }
            }
        }

        else if (ACTION_STOP.equals(data.getString("action"))) {
            EventBus.getDefault().post(new SyncStateEvent());
            resetAndCancelNotification();
        }

        return Result.success();
    }

    /**
     * Ends a sync locally: clears isRunning and the stall counters shared by all runs, then
     * cancels the notification with a null tag and id 666. Called by stop runs, by FETCH_TAGS, by
     * the single-link steps and by most early exits.
     */
    public final void resetAndCancelNotification() {
        isRunning = false;
        lastOffset = -1;
        repeatCount = 0;

        if (notifier == null) notifier = new NotificationHelper();
        // remove the sync progress notification
        NotificationManagerCompat.from(ctx).cancel(null, 666);
    }

    /**
     * Returns true once the same offset has come back more than three times. Example: five calls
     * with 50 give repeatCount 0, 1, 2, 3, 4, and the fifth posts the stored message and enqueues
     * a stop. lastOffset keeps the first offset seen until a reset, so 50 then 100 changes nothing
     * and a later 50 counts again. The STOP run's reset clears the counters, not this method.
     */
    public final boolean abortIfStuck(int offset, Data data) {

        boolean abort = false;
        if (SyncService.lastOffset == -1) {
            SyncService.lastOffset = offset;
        } else {
            if (SyncService.lastOffset == offset) {
                ++repeatCount;
            }
        }

        if (SyncService.repeatCount > 3) {
            EventBus.getDefault().post(new LinkEvent(
                    data.getInt(EXTRA_NOTIF_MSG, -1),
                    data.getString(EXTRA_NOTIF_MSG_ERROR),
                    data.getLong(EXTRA_NOTIF_ID, -1L)));
            enqueueStop(ctx);
            abort = true;
        }
        return abort;
    }

    /**
     * Hands the message and bar values to NotificationHelper.showProgress. The history step and
     * the initial-sync start pass indeterminate with max and progress 0.
     */
    public final void showNotification(String msg, int max, int progress, boolean indeterminate) {

        if (notifier == null) notifier = new NotificationHelper();
        NotificationHelper.showProgress(ctx, msg, max, progress, indeterminate);
    }
}
