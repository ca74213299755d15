/*
 * Saves a shared URL to history as a background WorkManager job and shows a progress notification
 * with id 666 while it runs. When online, a START run sets the static running flag and builds and
 * saves a Link. It then either hands the link to the preview loader or queues a stop itself. A
 * STOP run, queued through enqueueStop, clears the flag and cancels the notification. Since
 * running is static, every worker instance in the process shares it, and it blocks new starts
 * until a stop runs.
 */
package eu.galsano.stakali.services;

import android.content.Context;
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
import eu.galsano.stakali.model.json.LinkToPost;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;

import unnamed.ContextUtils;
import unnamed.HistoryManager;
import unnamed.LinkPreviewLoader;
import unnamed.LinkUtils;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public class ShareService extends Worker {

    public static boolean running = false;

    public NotificationHelper notifier;

    public final Context context;

    public ShareService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        this.context = context;
    }

    @Override
    public final Result doWork() {
        Data inputData = getInputData();
        String action = inputData.getString("action");

        if ("ShareService.ACTION_START".equals(action)) {
            // A start that arrives while another save is running returns at once, and its URL is
            // not saved.
            if (running) {
                return Result.success();
            } else {
                // When offline, the link is not saved; the flag is reset and notification 666 is
                // cancelled, as a stop would do.
                if (!NetworkUtils.isOnline(context)) {
                    running = false;
                    if (notifier == null) { notifier = new NotificationHelper(); }
                    NotificationManagerCompat.from(context).cancel(null, 666);
                } else {
                    running = true;

                    String url = inputData.getString("ShareService.EXTRA_URL");

                    // The application context outlives this worker, so it is the one passed to the
                    // preview load and the stop request.
                    Context newContext = getApplicationContext();

                    boolean privateStatus = ContextUtils.isPrivateMode(newContext);
                    boolean areLinkPreviewsEnabled = ContextUtils.getPreferences(newContext).getBoolean(
                            newContext.getString(R.string.PREF_SHOW_LINK_PREVIEWS),
                            newContext.getResources().getBoolean(R.bool.DEFAULT_SHOW_LINK_PREVIEWS));
                    int retrieveMode = ContextUtils.getRetrieveMode(newContext);

                    String text = context.getString(R.string.notif_saving);
                    if (notifier == null) { notifier = new NotificationHelper(); }
                    NotificationHelper.showProgress(context, text, 0, 0, true);

                    LinkToPost linkToPost = new LinkToPost(url, privateStatus);

                    // The id is drawn before the Link is built, so the preview load further down
                    // can refer to the same saved link.
                    long linkId = HistoryManager.generateId();

                    linkToPost.getUrl();
                    Link link = new Link(linkId, linkToPost);
                    LinkUtils.prepare(link);

                    // The link is saved before any preview work, so it stays in history even when
                    // previews are off or the URL check below fails.
                    HistoryManager.saveLink(link);

                    // With previews enabled, the preview load ends the work. A URL that
                    // java.net.URL rejects skips the preview load and queues the stop at once.
                    if (areLinkPreviewsEnabled) {
                        try {
                            URL realUrl = new URL(url);
                            LinkContent linkContent = new LinkContent(url);

                            LinkPreviewLoader.fetchMetaTagsInContext(newContext, realUrl, linkId, linkContent, retrieveMode, AndroidSchedulers.mainThread());
                        }
                        catch (MalformedURLException me) { enqueueStop(newContext); }
                        catch (IllegalArgumentException iae) { enqueueStop(newContext); }
                    } else { //Enqueue stop
                        enqueueStop(newContext);
                    }
                }
            }
        } else if ("ShareService.ACTION_STOP".equals(action)){
            running = false;
            if (notifier == null) { notifier = new NotificationHelper(); }
            NotificationManagerCompat.from(context).cancel(null, 666);
        }

        // Every branch reports success, so WorkManager never retries a run. Ending a save is a
        // separate STOP work request.
        return Result.success();
    }

    /**
     * Queues a one-time STOP run that waits for a connected network, so a stop queued while
     * offline runs only once connectivity returns.
     */
    public static void enqueueStop(Context context) {
        LinkedHashMap<String, Object> inputData = new LinkedHashMap<>();
        inputData.put("action", "ShareService.ACTION_STOP");

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ShareService.class);
        builder.addTag("sync_work_unique_share");

        LinkedHashSet<Object> triggers = new LinkedHashSet<>();
        NetworkType networkType = NetworkType.CONNECTED;
        NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
        // triggers is always empty here. API 24 and above pass it through CollectionsKt.toSet, while
        // older levels use SetsKt.emptySet.
        Set triggerSet = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CollectionsKt.toSet(triggers) : SetsKt.emptySet();

        Constraints constraints;

        // The four false flags add no charging, idle, battery or storage conditions, and -1 leaves
        // both content-trigger delays unset.
        constraints = new Constraints(networkRequest, networkType, false, false, false, false, -1L, -1L, triggerSet);

        builder.setConstraints(constraints);

        Data data = new Data(inputData);
        builder.setInputData(data);

        OneTimeWorkRequest workRequest = builder.build();

        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // The millisecond suffix makes each name unique, so REPLACE acts only when two stops are
        // queued in the same millisecond; then the later request replaces the pending one.
        String workName = "sync_work_unique_share_" + timeInMillis;

        WorkManager.getInstance(context)
                .beginUniqueWork(workName, ExistingWorkPolicy.REPLACE, workRequest)
                .enqueue();
    }
}
