/*
 * Runs the app's sync and the login server check against a local ShaarliServer, using a test
 * WorkManager whose SynchronousExecutor runs work on the thread that enqueues it. Each test seeds
 * the server through api or post, asks LinkStatusUpdater for a sync, then drive marks every
 * ENQUEUED work item tagged sync_work_unique as having its constraints met until a condition
 * holds. The Listener, registered in setUp, stores every LinkEvent, ShareEvent and SyncStateEvent
 * in a synchronized list that has and linkEvent search. syncAndWait treats a SyncStateEvent as the
 * end of a sync. setUp clears SyncService's static state and stores an account checked just now,
 * and tearDown unregisters the listener, stops the server and closes the ObjectBox store.
 */
package eu.galsano.stakali.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.Tag;
import eu.galsano.stakali.repository.api.Shaarli;
import eu.galsano.stakali.ui.activities.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.ShaarliServer;
import unnamed.HistoryManager;
import unnamed.LinkDeletedUtils;
import unnamed.LinkEvent;
import unnamed.LinkStatusUpdater;
import unnamed.ShareEvent;
import unnamed.SyncSettings;
import unnamed.SyncStateEvent;

/** The sync jobs (C1-C4) and the login server check (B1) against the Shaarli stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    /**
     * The server, the stored account and api's own tokens all use this one value, so requests are
     * accepted until a test stores another secret.
     */
    static final String SECRET = "5a1b2c3d4e6f"; // as short as the secrets Shaarli makes

    Context ctx;
    ShaarliServer server;
    TestDriver driver;
    /**
     * Iterating a synchronized list needs its lock, which is why has and linkEvent stream it
     * inside synchronized (events).
     */
    final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    /** The stored title of each link as its fetch (LinkEvent 4) is reported. */
    final List<String> fetchedTitles = Collections.synchronizedList(new ArrayList<>());

    public class Listener {
        @Subscribe public void on(LinkEvent e) {
            events.add(e);
            // The title is read when the event arrives, so the list shows what the store held at
            // that moment, not after the sync ends.
            if (e.type == 4) fetchedTitles.add(HistoryManager.findLink(e.linkId).getTitle());
        }
        @Subscribe public void on(ShareEvent e) { events.add(e); }
        @Subscribe public void on(SyncStateEvent e) { events.add(e); }
    }
    /**
     * One instance, so unregister in tearDown removes the same object that was registered.
     */
    final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        server = new ShaarliServer(0, SECRET);
        server.start();
        // SynchronousExecutor runs each released work item at once, on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // The driver is what drive uses to release work waiting on its constraints.
        driver = WorkManagerTestInitHelper.getTestDriver(ctx);
        // SyncService keeps these fields as static state, so they are reset to keep one test's
        // sync state from reaching the next.
        SyncService.isRunning = false;
        SyncService.lastStopMillis = 0;
        SyncService.lastStopTime = null;
        // a device past the version check, with a Shaarli account checked just now
        prefs().putInt(ctx.getString(R.string.PREF_CURRENT_VERSION_STATUS), 2).commit();
        account(SECRET);
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        server.stop();
        // Closes the ObjectBox store behind App.instance.boxStore at the end of each test.
        App.instance.boxStore.close();
    }

    /**
     * Returns a new editor on the preferences from ContextUtils; callers must commit it
     * themselves.
     */
    android.content.SharedPreferences.Editor prefs() {
        return unnamed.ContextUtils.getPreferences(ctx).edit();
    }

    /**
     * Stores a Shaarli account: mode "1", the local server's URL, the given secret, status 3 and a
     * check time of now. b1 shows that status 3 is what a passing server check leaves.
     */
    void account(String secret) {
        prefs().putString(ctx.getString(R.string.key_account_mode), "1")
                .putString(ctx.getString(R.string.key_server_url), "http://127.0.0.1:" + server.port() + "/")
                .putString(ctx.getString(R.string.key_api_secret), secret)
                .putInt(ctx.getString(R.string.key_account_status), 3)
                .putLong(ctx.getString(R.string.key_account_checked_at), System.currentTimeMillis())
                .commit();
    }

    /** Calls the stand-in's API as any client would. */
    String api(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/" + path).openConnection();
        c.setRequestMethod(method);
        // Always signs with SECRET, whatever the stored account holds, so these calls still
        // succeed in tests that store a wrong secret.
        c.setRequestProperty("Authorization", "Bearer " + ShaarliServer.jwt(SECRET, System.currentTimeMillis() / 1000));
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // try-with-resources closes the body stream before getResponseCode reads the answer.
            try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        }
        int code = c.getResponseCode();
        // Codes from 400 up have their body in the error stream, as with the 404 checked in c2.
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) in.transferTo(buf);
        // The result has the form "code body", so callers can test it with startsWith("200") or
        // contains.
        return code + " " + buf.toString(StandardCharsets.UTF_8);
    }

    long post(String url, String title, String tags) throws Exception {
        String r = api("POST", "links", "{\"url\":\"" + url + "\",\"title\":\"" + title + "\",\"description\":\"\",\"tags\":[" + tags + "],\"private\":false}");
        // Keeps only the digits after "id": in the body, so {"id": 7, ...} gives 7. If the body
        // has no id, replaceAll leaves the whole text and parseLong throws.
        return Long.parseLong(r.replaceAll("(?s).*\"id\":\\s*(\\d+).*", "$1"));
    }

    /** Lets WorkManager run each enqueued sync step until the condition holds. */
    void drive(BooleanSupplier done) throws Exception {
        // A hard 30 s limit; on timeout the error lists every recorded event, to show how far the
        // sync got.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // The main looper is idled before each check, so events posted through it are recorded
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            for (WorkInfo info : WorkManager.getInstance(ctx).getWorkInfosByTag("sync_work_unique").get())
                if (info.getState() == WorkInfo.State.ENQUEUED) driver.setAllConstraintsMet(info.getId());
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; events " + events);
    }

    boolean has(Class<?> type) {
        synchronized (events) { return events.stream().anyMatch(type::isInstance); }
    }

    /**
     * Returns the first LinkEvent since the list was last cleared, or null.
     */
    LinkEvent linkEvent() {
        synchronized (events) { return (LinkEvent) events.stream().filter(LinkEvent.class::isInstance).findFirst().orElse(null); }
    }

    void syncAndWait() throws Exception {
        // Clearing first makes the SyncStateEvent being awaited come from this sync only.
        events.clear();
        LinkStatusUpdater.requestSync(ctx, SyncService.EXTRA_FROM_USER);
        drive(() -> has(SyncStateEvent.class));
        Thread.sleep(300); // the tag rebuild and history writes are asynchronous transactions
    }

    Tag tag(String title) {
        // Returns the first stored tag with this title, or null.
        return App.instance.boxStore.boxFor(Tag.class).getAll().stream().filter(t -> t.getTitle().equals(title)).findFirst().orElse(null);
    }

    @Test
    public void c1_firstSyncBringsLinksAndTags() throws Exception {
        long a = post("https://a.example/", "A", "\"news\",\"tech\"");
        post("https://b.example/", "B", "\"news\"");
        syncAndWait();
        assertEquals(2, HistoryManager.count());
        assertEquals(Arrays.asList("news", "tech"), HistoryManager.findLink(a).getTags());
        // "news" is on both links and "tech" on one, so the rebuilt counts are 2 and 1.
        assertEquals(2, tag("news").getCount());
        assertEquals(1, tag("tech").getCount());
    }

    @Test
    public void c2_incrementalSyncBothWays() throws Exception {
        long edited = post("https://1.example/", "one", "");
        long gone = post("https://2.example/", "two", "");
        long editedHere = post("https://3.example/", "three", "");
        long deletedHere = post("https://4.example/", "four", "");
        syncAndWait();
        // Waits past the current second, so the changes below carry later timestamps than the
        // first sync.
        Thread.sleep(1100);
        long created = post("https://5.example/", "five", "");
        String put = api("PUT", "links/" + edited, "{\"url\":\"https://1.example/\",\"title\":\"one edited\",\"description\":\"\",\"tags\":[],\"private\":false}");
        api("DELETE", "links/" + gone, null);
        Link local = new Link(HistoryManager.generateId(), "https://6.example/", "six", "", false, new ArrayList<>());
        // created here in the very second of the server's edit
        local.setCreated(Date.from(java.time.OffsetDateTime.parse(put.replaceAll("(?s).*\"updated\":\\s*\"([^\"]+)\".*", "$1")).toInstant()));
        HistoryManager.saveLink(local);
        Link three = HistoryManager.findLink(editedHere);
        three.setTitle("three edited");
        // The local edit marks the link with status 3 and a new updated date, as
        // serverDeleteKeepsLinkEditedHere also does.
        three.setStatus(3);
        three.setUpdated(new Date());
        HistoryManager.saveLink(three);
        // Records the deletion with state 2 before removing the link locally, so the sync can send
        // the delete to the server.
        LinkDeletedUtils.getDeletedBox().put(new LinkDeleted(HistoryManager.findLink(deletedHere), 2));
        HistoryManager.linkBox().remove(deletedHere);

        syncAndWait();
        assertEquals("five", HistoryManager.findLink(created).getTitle());
        assertEquals("one edited", HistoryManager.findLink(edited).getTitle());
        assertNull(HistoryManager.findLink(gone));
        // The link made here no longer exists under its local id.
        assertNull(HistoryManager.findLink(local.getId()));
        Link six = HistoryManager.linkBox().getAll().stream().filter(l -> l.getUrl().equals("https://6.example/")).findFirst().get();
        // It is found by URL under an id below 2000000000 that the server also serves.
        assertTrue(six.getId() < 2000000000L);
        assertTrue(api("GET", "links/" + six.getId(), null).startsWith("200"));
        assertTrue(api("GET", "links/" + editedHere, null).contains("three edited"));
        assertTrue(api("GET", "links/" + deletedHere, null).startsWith("404"));
    }

    @Test
    public void c3_offlineAndOffWifiRefused() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored for the wifi-only part.
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        post("https://a.example/", "A", "");
        LinkStatusUpdater.requestSync(ctx, SyncService.EXTRA_FROM_USER);
        drive(() -> linkEvent() != null);
        // With no active network, the sync ends at once with LinkEvent type 6 and stores nothing.
        assertEquals(6, linkEvent().type);
        assertEquals(0, HistoryManager.count());

        // the wifi-only switch tapped in Settings: a pull on the mobile network is refused, on wifi it syncs
        shadowOf(cm).setActiveNetworkInfo(mobile);
        // A wifi network that is disconnected for now; it is connected later, at
        // setConnectionStatus.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        RecyclerView rows = Robolectric.buildActivity(Preferences.class).setup().get().prefsFragment.getListView();
        // Measuring and laying the list out at 1080 by 8000 makes the RecyclerView bind its rows,
        // so the wifi-only row can be found by its title.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        ArrayList<View> found = new ArrayList<>();
        rows.findViewsWithText(found, ctx.getString(R.string.pref_title_sync_wifi_only), View.FIND_VIEWS_WITH_TEXT);
        // Clicking the row's item view toggles the switch, the same as a tap in Settings.
        rows.findContainingItemView(found.get(0)).performClick();
        events.clear();
        LinkStatusUpdater.requestSync(ctx, SyncService.EXTRA_FROM_USER);
        drive(() -> linkEvent() != null);
        // On mobile data with wifi-only on, the refusal is LinkEvent type 12.
        assertEquals(12, linkEvent().type);
        assertEquals(0, HistoryManager.count());
        // Once wifi is connected, the same request syncs the one server link.
        shadowOf(wifi).setConnectionStatus(true);
        syncAndWait();
        assertEquals(1, HistoryManager.count());
    }

    @Test
    public void c3_unconfiguredAccountRefused() throws Exception {
        // Account mode "-1" with status 1 leaves the sync refused with LinkEvent type 10.
        prefs().putString(ctx.getString(R.string.key_account_mode), "-1").putInt(ctx.getString(R.string.key_account_status), 1).commit();
        LinkStatusUpdater.requestSync(ctx, SyncService.EXTRA_FROM_USER);
        drive(() -> linkEvent() != null);
        assertEquals(10, linkEvent().type);
    }

    @Test
    public void c3_wrongSecretEndsInHistoryError() throws Exception {
        account("not-a-secret");
        // With the global step marked done and a history cursor stored, the sync goes straight to
        // its history step, which the server answers with 401.
        prefs().putBoolean(ctx.getString(R.string.key_sync_global_done), true)
                .putString(ctx.getString(R.string.key_sync_social_cursor), "2024-01-01T00:00:00+0000").commit();
        LinkStatusUpdater.requestSync(ctx, SyncService.EXTRA_FROM_USER);
        drive(() -> linkEvent() != null);
        assertEquals(9, linkEvent().type);
        // The event text is the failure message, so a failing run shows what the server answered.
        assertTrue(linkEvent().text, linkEvent().text.contains("401"));
    }

    @Test
    public void c4_progressNotificationAndItsDismissalStopsSync() throws Exception {
        // Thirty links, so the sync needs more than one page.
        for (int i = 0; i < 30; i++) post("https://" + i + ".example/", "L" + i, "");
        LinkStatusUpdater.requestSync(ctx, SyncService.EXTRA_FROM_USER);
        Intent show = null;
        long end = System.currentTimeMillis() + 10000;
        // Releases queued work for up to 10 s until the app starts a service; that intent is then
        // handed to NotifService.
        while (show == null && System.currentTimeMillis() < end) {
            for (WorkInfo info : WorkManager.getInstance(ctx).getWorkInfosByTag("sync_work_unique").get())
                if (info.getState() == WorkInfo.State.ENQUEUED) driver.setAllConstraintsMet(info.getId());
            show = shadowOf((android.app.Application) ctx).getNextStartedService();
        }
        assertNotNull(show);
        // the first page is in: its next step waits in the queue
        while (WorkManager.getInstance(ctx).getWorkInfosByTag("sync_work_unique").get().stream().noneMatch(i -> i.getState() == WorkInfo.State.ENQUEUED))
            Thread.sleep(20);
        // The service is built from the app's own intent and must run in the foreground with
        // notification id 666.
        NotifService service = Robolectric.buildService(NotifService.class, show).create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(666, shadowOf(service).getLastForegroundNotificationId());
        // The notification's delete intent is delivered to NotificationDismissedReceiver, as
        // happens when the user swipes it away.
        Intent dismissed = shadowOf(n.deleteIntent).getSavedIntent();
        new NotificationDismissedReceiver().onReceive(ctx, dismissed);
        drive(() -> has(SyncStateEvent.class));
        Thread.sleep(500);
        for (WorkInfo info : WorkManager.getInstance(ctx).getWorkInfosByTag("sync_work_unique").get())
            assertTrue(info.getState().isFinished());
        // Stopping between pages leaves fewer than the 30 links stored.
        assertTrue(HistoryManager.count() < 30);
    }

    @Test
    public void c4_closeImageStopsSync() throws Exception {
        for (int i = 0; i < 30; i++) post("https://" + i + ".example/", "L" + i, "");
        LinkStatusUpdater.requestSync(ctx, SyncService.EXTRA_FROM_USER);
        Intent show = null;
        while (show == null) {
            for (WorkInfo info : WorkManager.getInstance(ctx).getWorkInfosByTag("sync_work_unique").get())
                if (info.getState() == WorkInfo.State.ENQUEUED) driver.setAllConstraintsMet(info.getId());
            show = shadowOf((android.app.Application) ctx).getNextStartedService();
        }
        NotifService service = Robolectric.buildService(NotifService.class, show).create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        // The notification's RemoteViews are inflated so that the close image can be clicked;
        // performClick returns true only when a click listener ran.
        android.view.View close = n.contentView.apply(ctx, null).findViewById(R.id.imageClose);
        assertTrue(close.performClick());
        drive(() -> has(SyncStateEvent.class));
        assertFalse(SyncService.isRunning);
        assertNotNull(SyncService.lastStopTime);
        // For up to about 5 s, any work still queued is released, to show that nothing restarts
        // the sync.
        for (int i = 0; i < 100 && !SyncService.isRunning; i++) {
            Thread.sleep(50);
            for (WorkInfo info : WorkManager.getInstance(ctx).getWorkInfosByTag("sync_work_unique").get())
                if (info.getState() == WorkInfo.State.ENQUEUED) driver.setAllConstraintsMet(info.getId());
        }
        assertFalse(SyncService.isRunning); // the chain's next step was dropped
        assertTrue(HistoryManager.count() < 30);
    }

    @Test
    public void b1_serverCheckStoresStatusOrClearsAccount() throws Exception {
        SyncSettings settings = SyncSettings.load(ctx);
        // checkServerVersion posts a ShareEvent with the outcome and writes the account status: 3
        // when supported.
        new Shaarli(ctx, settings, App.instance.getHttpClient(settings, true)).checkServerVersion(0);
        drive(() -> has(ShareEvent.class));
        assertEquals(ctx.getString(R.string.info_version_supported), ((ShareEvent) events.get(0)).message);
        assertEquals(3, unnamed.ContextUtils.getPreferences(ctx).getInt(ctx.getString(R.string.key_account_status), 0));

        events.clear();
        account("not-a-secret");
        settings = SyncSettings.load(ctx);
        new Shaarli(ctx, settings, App.instance.getHttpClient(settings, true)).checkServerVersion(0);
        drive(() -> has(ShareEvent.class));
        assertEquals(ctx.getString(R.string.unknown_error), ((ShareEvent) events.get(0)).message);
        // With the wrong secret the message is unknown_error and the status drops to 1.
        assertEquals(1, unnamed.ContextUtils.getPreferences(ctx).getInt(ctx.getString(R.string.key_account_status), 0));
    }

    @Test
    public void historyIsPagedPastOnePage() throws Exception {
        // a device whose language writes other digits: the cursor the server reads keeps Latin ones
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            post("https://first.example/", "first", ""); // an empty first sync leaves no history cursor
            syncAndWait();
            Thread.sleep(1100);
            for (int i = 0; i < 25; i++) post("https://" + i + ".example/", "L" + i, "");
            syncAndWait();
        } finally {
            // The default locale is restored in finally, so later tests format with Latin digits.
            Locale.setDefault(Locale.US);
        }
        // One link from the first sync plus the 25 added later, across more than one history page.
        assertEquals(26, HistoryManager.count());
        String cursor = unnamed.ContextUtils.getPreferences(ctx).getString(ctx.getString(R.string.key_sync_social_cursor), "");
        // The stored cursor must be a timestamp written with ASCII digits only.
        assertTrue(cursor, cursor.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}[-+:Z0-9]*"));
    }

    @Test
    public void oneLinkFetchedFromTheServerIsStoredBeforeItIsReported() throws Exception {
        long id = post("https://one.example/", "one", "");
        syncAndWait();
        api("PUT", "links/" + id, "{\"url\":\"https://one.example/\",\"title\":\"one edited\",\"description\":\"\",\"tags\":[],\"private\":false}");
        LinkStatusUpdater.updateStatus(ctx, id, 0); // as the conflict dialog's Keep server does
        drive(() -> !fetchedTitles.isEmpty());
        // The title caught when the fetch event (type 4) arrived is already the server's edit, so
        // the link was stored before the event was posted.
        assertEquals(Collections.singletonList("one edited"), fetchedTitles);
    }

    @Test
    public void conflictOnPostGivesStatus5() throws Exception {
        post("https://taken.example/", "on server", "");
        // A new local link with a URL the server already holds.
        Link local = new Link(HistoryManager.generateId(), "https://taken.example/", "here", "", false, new ArrayList<>());
        HistoryManager.saveLink(local);
        LinkStatusUpdater.update(ctx, local.getId());
        // Waits until the link's status leaves 2; the conflict must leave it at 5.
        drive(() -> HistoryManager.findLink(local.getId()).getStatus() != 2);
        assertEquals(5, HistoryManager.findLink(local.getId()).getStatus());
    }

    @Test
    public void serverDeleteKeepsLinkEditedHere() throws Exception {
        long id = post("https://keep.example/", "keep", "");
        syncAndWait();
        // Each wait puts the server delete and the local edit into separate seconds after the
        // first sync.
        Thread.sleep(1100);
        api("DELETE", "links/" + id, null);
        Thread.sleep(1100);
        Link link = HistoryManager.findLink(id);
        link.setTitle("kept");
        link.setStatus(3);
        link.setUpdated(new Date());
        HistoryManager.saveLink(link);
        syncAndWait();
        Link kept = HistoryManager.linkBox().getAll().stream().filter(l -> l.getUrl().equals("https://keep.example/")).findFirst().orElse(null);
        assertNotNull(kept);
        // The link edited here survives the server's delete: it is found by URL with status 1,
        // sent back to the server with the new title, and given a new id.
        assertEquals(1, kept.getStatus());
        assertTrue(api("GET", "links/" + kept.getId(), null).contains("kept"));
        assertFalse(kept.getId() == id);
    }
}
