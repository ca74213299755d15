package eu.galsano.stakali.services;

import android.content.Context;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.d;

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

import unnamed.ContextUtils;
import unnamed.HistoryManager;
import unnamed.LinkPreviewLoader;
import unnamed.LinkUtils;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;
import unnamed.a3;
import unnamed.dp;
import unnamed.ee1;
import unnamed.ie;
import unnamed.rd1;
import unnamed.rg0;
import unnamed.sg;
import unnamed.vh0;
import unnamed.wj0;
import unnamed.zg0;

/**
 * Worker that saves a shared link to history and can load its preview. The static running flag
 * stops a second START from repeating the work while one is active.
 */
public class ShareService extends Worker {

    public static boolean running = false;

    public NotificationHelper notifier;

    public final Context context;

    public ShareService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        this.context = context;
    }

    @Override
    public final d.a.c c() {
        androidx.work.c inputData = getInputData();
        String action = inputData.e("action");

        if ("ShareService.ACTION_START".equals(action)) {
            // A START while already running returns success without doing anything.
            if (running) {
                return new d.a.c();
            } else {
                // A START while offline saves nothing, clears the flag and cancels id 666, just
                // like the stop path.
                if (!NetworkUtils.isConnected(context)) {
                    running = false;
                    if (notifier == null) { notifier = new NotificationHelper(); }
                    new vh0(context).a.cancel(null, 666);
                } else {
                    running = true;

                    String url = inputData.e("ShareService.EXTRA_URL");

                    Context newContext = getApplicationContext();

                    boolean makeShort = ContextUtils.shouldMakeShort(newContext);
                    boolean areLinkPreviewsEnabled = ContextUtils.getPreferences(newContext).getBoolean(
                            newContext.getString(R.string.PREF_SHOW_LINK_PREVIEWS),
                            newContext.getResources().getBoolean(R.bool.DEFAULT_SHOW_LINK_PREVIEWS));
                    int timeout = ContextUtils.getTimeout(newContext);

                    String text = context.getString(R.string.notif_saving);
                    if (notifier == null) { notifier = new NotificationHelper(); }
                    NotificationHelper.showProgress(context, text, 0, 0, true);

                    LinkToPost linkToPost = new LinkToPost(url, makeShort);

                    // The id is taken before the Link is built so the preview loader gets the same
                    // id as the history entry.
                    long linkId = HistoryManager.newLinkId();

                    linkToPost.getUrl();
                    Link link = new Link(linkId, linkToPost);
                    LinkUtils.prepare(link);

                    HistoryManager.getInstance().add(link);

                    // With previews enabled, this method enqueues no stop itself. A URL that
                    // java.net.URL rejects skips the preview load without being reported.
                    if (areLinkPreviewsEnabled) {
                        try {
                            URL realUrl = new URL(url);
                            LinkContent linkContent = new LinkContent(url);

                            LinkPreviewLoader.fetchMetaTagsInContext(newContext, realUrl, linkId, linkContent, timeout, a3.a());
                        }
                        catch (MalformedURLException me) { }
                        catch (IllegalArgumentException iae) { }
                    } else { //Enqueue stop
                        // Without previews the work ends here, so a stop is queued at once to
                        // clear the running flag and cancel id 666.
                        enqueueStop(newContext);
                    }
                }
            }
        } else if ("ShareService.ACTION_STOP".equals(action)){
            running = false;
            if (notifier == null) { notifier = new NotificationHelper(); }
            new vh0(context).a.cancel(null, 666);
        }

        return new d.a.c();
    }

    /**
     * Queues a one-time STOP request tagged "sync_work_unique_share" that carries the CONNECTED
     * network type.
     */
    public static void enqueueStop(Context context) {
        LinkedHashMap<String, Object> inputData = new LinkedHashMap<>();
        inputData.put("action", "ShareService.ACTION_STOP");

        ee1.a builder = new wj0.a(ShareService.class);
        builder.c.add("sync_work_unique_share");

        Object unused = rg0.b;
        LinkedHashSet<Object> triggers = new LinkedHashSet<>();
        zg0 networkType = zg0.CONNECTED;
        rg0 networkRequest = new rg0(null);
        // triggers is always empty here. API 24 and above pass it through ie.f0, while older
        // levels use dp.c.
        Set triggerSet = Build.VERSION.SDK_INT >= 24 ? ie.f0(triggers) : dp.c;

        sg constraints;

        constraints = new sg(networkRequest, networkType, false, false, false, false, -1L, -1L, triggerSet);

        builder.b.j = constraints;

        androidx.work.c data = new androidx.work.c(inputData);
        androidx.work.c.b.c(data);
        builder.b.e = data;

        wj0 workRequest = (wj0) builder.a();

        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // The name carries the current millisecond time, so each call gets its own name. For
        // example, timeInMillis 5000 gives "sync_work_unique_share_5000", which never replaces an
        // earlier pending request.
        String workName = "sync_work_unique_share_" + timeInMillis;

        rd1.c(context)
                .a(workName, workRequest)
                .y();
    }
}
