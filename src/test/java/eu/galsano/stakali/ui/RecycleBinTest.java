/*
 * Robolectric tests drive the recycle bin activity against a fresh object store and a WorkManager
 * that runs on a synchronous executor. setUp stores three deleted links with status 1 and builds
 * the activity. Each test then polls with until until the adapter's list reaches the expected size
 * before it acts. The helpers read the adapter's titles, lay out the RecyclerView to reach a row,
 * and press buttons on the latest AlertDialog, idling the main looper so each click's handler
 * runs. The retry test starts a local ShaarliServer, switches the preferences to a server account,
 * and releases queued sync work through the WorkManager TestDriver until the failed deletion is
 * marked done.
 */
package eu.galsano.stakali.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import eu.galsano.stakali.FreshProcess;
import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.Touch;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.ui.activities.RecycleBin;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.ShaarliServer;

import unnamed.ContextUtils;
import unnamed.DeletedLinksAdapter;
import unnamed.HistoryManager;
import unnamed.LinkDeletedDetailFragment;
import unnamed.LinkDeletedUtils;

/** The recycle bin (E5): list, search, restore, delete for good, empty, detail, retry of a failed server delete. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    /**
     * Secret written into the server-account preferences, given to ShaarliServer and used to sign
     * the bearer JWTs of the test's own requests, so the server accepts requests from both the app
     * and the test.
     */
    static final String SECRET = "a-shaarli-api-secret-that-is-long-enough-for-hs512-0123456789abcdef";

    Context ctx;
    /**
     * Kept beside the activity so tests can pause it, hand it a new intent, resume it or recreate
     * it.
     */
    ActivityController<RecycleBin> controller;
    RecycleBin bin;

    @Before
    public void setUp() {
        // Runs first because deleted() and the preference edits below write through the store and
        // preferences it prepares.
        FreshProcess.start();
        ctx = RuntimeEnvironment.getApplication();
        // With a synchronous executor, WorkManager's internal steps run on the calling thread, so
        // the retry test's polling loop sees state changes without waiting on a worker pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // a device past the version check, with a local account
        ContextUtils.getPreferences(ctx).edit()
                .putInt(ctx.getString(R.string.PREF_CURRENT_VERSION_STATUS), 2)
                .putString(ctx.getString(R.string.key_account_mode), "0").commit();
        // server ids apart from those the stand-in server hands out (1, 2, ...)
        deleted(101, "https://old.example/", "Old news", 1000L, 1);
        deleted(102, "https://mid.example/", "Recipes", 2000L, 1);
        // The creation times 1000 < 2000 < 3000 ms fix the newest-first order that the first test
        // expects: New news, then Recipes, then Old news. The final 1 is the status that the retry
        // test waits for once a server delete has gone through.
        deleted(103, "https://new.example/", "New news", 3000L, 1);
        // setup() takes the activity through create, start and resume, so it is shown and begins
        // loading. The adapter fills later, which is why every test first waits with until.
        controller = Robolectric.buildActivity(RecycleBin.class).setup();
        bin = controller.get();
    }

    @After
    public void tearDown() {
        // Closes the store that this test's FreshProcess.start opened.
        App.instance.boxStore.close();
    }

    /**
     * Builds a link tagged "news" with the given id and creation time, wraps it with the status in
     * a LinkDeleted, and stores it in the deleted box where the bin reads it. It returns the
     * stored object so the caller can read its internal id back.
     */
    static LinkDeleted deleted(long id, String url, String title, long created, int status) {
        Link link = new Link(id, url, title, "", false, new ArrayList<>(Arrays.asList("news")));
        link.setCreated(new Date(created));
        LinkDeleted d = new LinkDeleted(link, status);
        LinkDeletedUtils.getDeletedBox().put(d);
        return d;
    }

    /**
     * Polls for up to 10 000 ms. Each round idles the main looper so posted UI work such as
     * adapter updates and dialogs runs, then sleeps 20 ms so background threads can advance. If
     * the condition is still false at the deadline, it throws an AssertionError.
     */
    static void until(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Returns the titles in the adapter's current order. While the adapter's links list is still
     * null the result is empty, so until can start polling before the first load.
     */
    List<String> titles() {
        List<String> t = new ArrayList<>();
        if (bin.adapter.links != null) for (LinkDeleted d : bin.adapter.links) t.add(d.getTitle());
        return t;
    }

    /**
     * Precondition: a dialog is showing. The idle lets the button's handler run before the test
     * continues.
     */
    void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void e5ListsNewestFirstAndSearchNarrows() throws Exception {
        until(() -> titles().size() == 3);
        // the count header starts below the toolbar, the search shows as an icon
        int[] at = new int[2];
        // Child 0 of the RecyclerView is the count header, and its window y must not be above the
        // toolbar's bottom edge.
        bin.recyclerView.getChildAt(0).getLocationInWindow(at);
        assertTrue(at[1] >= bin.findViewById(R.id.toolbar).getBottom());
        assertNotNull(((Toolbar) bin.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getIcon());
        // not reachable from other apps, past the version gate
        assertFalse(ctx.getPackageManager().getActivityInfo(new ComponentName(ctx, RecycleBin.class), 0).exported);
        assertEquals(Arrays.asList("New news", "Recipes", "Old news"), titles());
        // singleTop: a device pauses the bin, hands it the search, and resumes it
        controller.pause().newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "news")).resume();
        // The query "news" removes Recipes and leaves 2 links. All three links carry the tag
        // "news", so that tag alone does not make a match here.
        until(() -> titles().size() == 2);
        assertEquals(Arrays.asList("New news", "Old news"), titles());
    }

    /** The shown row of the nth deleted link (below the count header). */
    View row(int n) {
        // An exact 1080 by 4000 measure and layout makes the RecyclerView bind its view holders.
        // Without it, findViewHolderForAdapterPosition finds no holder.
        bin.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        bin.recyclerView.layout(0, 0, 1080, 4000);
        // Position n + 1 skips the count header at adapter position 0.
        return bin.recyclerView.findViewHolderForAdapterPosition(n + 1).itemView;
    }

    @Test
    public void swipeRightRestoresSwipeLeftDeletesAfterConfirming() throws Exception {
        until(() -> titles().size() == 3);
        // Direction 1 swipes right and restores New news. The bin then holds Recipes and Old news.
        Touch.swipe(bin.recyclerView, row(0), 1);
        until(() -> titles().size() == 2);
        // The link box started empty, so its first entry is the restored link.
        assertEquals("https://new.example/", HistoryManager.linkBox().getAll().get(0).getUrl());

        Touch.swipe(bin.recyclerView, row(0), -1);
        // Cancelling the confirmation leaves both remaining links in the deleted box.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, LinkDeletedUtils.getDeletedBox().count());
        Touch.swipe(bin.recyclerView, row(0), -1);
        // Confirming deletes Recipes for good and leaves only Old news. The history count of 1 is
        // the link restored earlier.
        press(DialogInterface.BUTTON_POSITIVE);
        until(() -> titles().equals(Arrays.asList("Old news")));
        assertEquals(1, HistoryManager.count());
    }

    @Test
    public void menuEmptiesTheBin() throws Exception {
        until(() -> titles().size() == 3);
        // The delete menu item asks for confirmation first, and the positive button then empties
        // the box.
        shadowOf(bin).clickMenuItem(R.id.delete);
        press(DialogInterface.BUTTON_POSITIVE);
        until(() -> titles().isEmpty());
        assertEquals(0, LinkDeletedUtils.getDeletedBox().count());
    }

    @Test
    public void detailDialogShowsTheDeletedLink() throws Exception {
        until(() -> titles().size() == 3);
        // Index 1 opens Recipes, the second link in newest-first order.
        DeletedLinksAdapter.showLinkDetail(bin.adapter, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bin.adapter.detailFragment.binding);
        assertEquals("https://mid.example/", bin.adapter.detailFragment.binding.url.getText().toString());
        assertEquals("Recipes", bin.adapter.detailFragment.binding.title.getText().toString());

        // the shown link is deleted for good elsewhere, then the bin changes again: the dialog stays as it was
        LinkDeletedDetailFragment detail = bin.adapter.detailFragment;
        // Removing Recipes leaves New news and Old news. getLink(1) below is therefore Old news,
        // and removing it leaves one link.
        LinkDeletedUtils.getDeletedBox().remove(detail.link.getInternalId());
        until(() -> titles().size() == 2);
        LinkDeletedUtils.getDeletedBox().remove(bin.adapter.getLink(1).getInternalId());
        until(() -> titles().size() == 1);
        assertEquals("Recipes", detail.binding.title.getText().toString());
        // turned, the screen comes back with the dialog of the gone link
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_DIALOG_LINK_DELETED_DETAIL"));
    }

    @Test
    public void failedServerDeleteIsRetried() throws Exception {
        ShaarliServer server = new ShaarliServer(0, SECRET);
        server.start();
        // The finally block stops the server even when an assertion fails.
        try {
            // Account mode "1" with a URL, the secret, status 3 and a check time of now turns the
            // app into a server account. setUp had chosen mode "0".
            ContextUtils.getPreferences(ctx).edit().putString(ctx.getString(R.string.key_account_mode), "1")
                    .putString(ctx.getString(R.string.key_server_url), "http://127.0.0.1:" + server.port() + "/")
                    .putString(ctx.getString(R.string.key_api_secret), SECRET)
                    .putInt(ctx.getString(R.string.key_account_status), 3)
                    .putLong(ctx.getString(R.string.key_account_checked_at), System.currentTimeMillis()).commit();
            // Creating the link on the server first gives the retried delete something to remove.
            // Its server id becomes the deleted link's id.
            long serverId = post(server, "https://gone.example/");
            // Status 3 marks a failed server delete. A creation time of 4000 ms makes this link
            // the newest, so it appears at index 0.
            LinkDeleted failed = deleted(serverId, "https://gone.example/", "Gone", 4000L, 3);
            until(() -> titles().size() == 4);
            // Opens the status dialog for the top link, which is the failed one.
            bin.adapter.handleLinkStatus(bin.adapter.getLink(0), 0, false);
            Button keepMine = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
            assertEquals("Keep mine", keepMine.getText().toString());
            press(DialogInterface.BUTTON_NEGATIVE); // delete it on the server again
            TestDriver driver = WorkManagerTestInitHelper.getTestDriver(ctx);
            // Each round marks every ENQUEUED work under the sync tag as having its constraints
            // met, so the TestDriver lets it run. Work enqueued later is picked up in later
            // rounds. Polling ends when the stored status has turned from 3 to 1.
            until(() -> {
                try {
                    for (WorkInfo info : WorkManager.getInstance(ctx).getWorkInfosByTag("sync_work_unique").get())
                        if (info.getState() == WorkInfo.State.ENQUEUED) driver.setAllConstraintsMet(info.getId());
                } catch (Exception e) {
                    // BooleanSupplier cannot throw checked exceptions, so the exceptions from
                    // Future.get are wrapped.
                    throw new RuntimeException(e);
                }
                return LinkDeletedUtils.getDeletedBox().get(failed.getInternalId()).getStatus() == 1;
            });
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/links/" + serverId).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + ShaarliServer.jwt(SECRET, System.currentTimeMillis() / 1000));
            // A 404 on a direct GET with a fresh token shows the server really deleted the link,
            // not only the app's record.
            assertEquals(404, c.getResponseCode());
        } finally {
            server.stop();
        }
    }

    /**
     * Posts a JSON link and returns the server id parsed from the reply. (?s) lets .* cross line
     * breaks, and the greedy leading .* keeps the last "id" number. For example, {"id": 7, ...}
     * becomes "7", which parses to 7. A body with no such field is left unchanged by replaceAll,
     * and parseLong then throws NumberFormatException.
     */
    static long post(ShaarliServer server, String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/links").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + ShaarliServer.jwt(SECRET, System.currentTimeMillis() / 1000));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"url\":\"" + url + "\",\"title\":\"Gone\",\"description\":\"\",\"tags\":[],\"private\":false}").getBytes("UTF-8"));
        // Reading the body before the status check means a 4xx or 5xx reply fails here, with the
        // IOException that getInputStream throws for error codes.
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(body, c.getResponseCode() < 300);
        return Long.parseLong(body.replaceAll("(?s).*\"id\":\\s*(\\d+).*", "$1"));
    }
}
