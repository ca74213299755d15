/*
 * Drives the link detail screens end to end under Robolectric: the pager reached by tapping a list
 * row, the editor's retrieval of page data, saving links shared from other apps, and page
 * previews. Before each test, setUp restarts the app state, makes WorkManager run work
 * synchronously, passes the version gate, sets up a local account and serves PAGE from an HTTP
 * server on a free loopback port. tearDown stops that server and closes the app's store. Results
 * that arrive from background threads are awaited through waitFor, which runs the main looper's
 * queued tasks while it polls. Rows are reached through boundList and row, which force a layout
 * first so that view holders exist.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.bumptech.glide.request.target.ViewTarget;
import com.sun.net.httpserver.HttpServer;

import eu.galsano.stakali.FreshProcess;
import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.ui.activities.AddLink;
import eu.galsano.stakali.ui.activities.Main;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import rx.android.schedulers.AndroidSchedulers;

import stubs.TxtPaperServer;

/** D4 pager, D5 the editor's retrieval, D6 adding by share, D7 previews: behind the version gate, with a local account. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {
    /**
     * Served for every request under /page, so the ?a to ?d queries reach the same handler,
     * because a context matches by path and ignores the query. The image and the icon are
     * site-relative paths, so d7 can check that they come back resolved against the server's
     * origin. Four paragraphs give the edit rounds in d4 separate elements to remove.
     */
    static final String PAGE = "<html><head><title>Page title</title>"
            + "<meta name=\"description\" content=\"What the page is about\">"
            + "<meta property=\"og:image\" content=\"/img.png\">"
            + "<link rel=\"icon\" href=\"/favicon.ico\"></head><body><div><p>Paragraph 1 of the text, long enough to be read.</p>"
            + "<p>Paragraph 2 of the text, long enough to be read.</p><p>Paragraph 3 of the text, long enough to be read.</p>"
            + "<p>Paragraph 4 of the text, long enough to be read.</p></div></body></html>";

    Context ctx;
    /**
     * Started anew for each test in setUp and stopped in tearDown.
     */
    HttpServer server;
    /**
     * Holds the port picked at start, so it is only valid after setUp.
     */
    String pageUrl;

    @Before
    public void setUp() throws Exception {
        FreshProcess.start();
        ctx = RuntimeEnvironment.getApplication();
        // The synchronous executor runs work on the calling thread. Initializing through the test
        // helper is what lets runShareWork get a TestDriver.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // commit() finishes the write before it returns, so the activities built later read these
        // values.
        ContextUtils.getPreferences(ctx).edit()
                .putInt(ctx.getString(R.string.PREF_CURRENT_VERSION_STATUS), 2)
                .putLong(ctx.getString(R.string.PREF_LAST_CHECKED_FOR_UPDATE), System.currentTimeMillis()).commit();
        PrefsHelper.setupAccount(ctx, "me");
        // Port 0 lets the system pick a free port. A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // No executor is set, so exchanges run on the server's own dispatcher thread and the page
        // is answered while the test thread waits in waitFor.
        server.createContext("/page", ex -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length sent is the UTF-8 byte count, not the string length, so the header
            // matches the bytes written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
    }

    @After
    public void tearDown() throws Exception {
        // A delay of 0 closes the server at once, without waiting for exchanges in progress.
        server.stop(0);
        App.instance.boxStore.close();
        // thumbnails were loaded: the next App.onCreate sets Glide's tag id as in a new process
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        // The field is static, so null stands for the instance.
        used.setBoolean(null, false);
    }

    /**
     * Polls done up to 400 times with 25 ms sleeps, about 10 s in all. Before each check it runs
     * the main looper's queued tasks, so results posted back from background threads are
     * delivered. When time runs out it returns quietly, and the assertions after it report the
     * failure. The final idle runs tasks queued by the last step, even when done held at once.
     */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans all stored links for an exact URL match and returns null when there is none, so
     * callers can poll on it while a share is still being saved. Calling equals on url keeps links
     * with a null URL from throwing.
     */
    Link linkAt(String url) {
        return HistoryManager.linkBox().getAll().stream().filter(l -> url.equals(l.getUrl())).findFirst().orElse(null);
    }

    <T> T fragment(Main main, Class<T> cls) {
        // Returns the first fragment of the given type among those currently added to the
        // activity, or null. This lets callers poll while a transaction is still pending.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The list with all stored links bound to laid-out rows. */
    LinkListFragment boundList(Main main) throws InterruptedException {
        LinkListFragment list = fragment(main, LinkListFragment.class);
        // Waits until the adapter holds as many links as the store, so the rows laid out below
        // belong to the full data set.
        waitFor(() -> list.adapter.links != null && list.adapter.links.size() == HistoryManager.linkBox().count());
        RecyclerView rows = list.recyclerView;
        // View holders exist only for laid-out rows. An exact 1080 × 8000 size lays out every row
        // for the few links these tests store.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        return list;
    }

    View row(LinkListFragment list, long linkId) {
        // The +1 skips the header row above the links. If the link's row is not laid out,
        // findViewHolderForAdapterPosition gives null and this throws.
        return list.recyclerView.findViewHolderForAdapterPosition(list.adapter.findPosition(linkId) + 1).itemView;
    }

    LinkPagerFragment openPagerByTap(Main main) throws InterruptedException {
        LinkListFragment list = boundList(main);
        // Taps the title of the adapter's first link, as a user opens the pager.
        row(list, list.adapter.links.get(0).getId()).findViewById(R.id.text_view_title).performClick();
        waitFor(() -> fragment(main, LinkPagerFragment.class) != null);
        LinkPagerFragment pager = fragment(main, LinkPagerFragment.class);
        // The pager fragment exists before its adapter is filled, so the adapter's links and its
        // current page are awaited separately.
        waitFor(() -> pager.adapter.links != null && pager.adapter.currentFragment != null);
        assertEquals(list.adapter.links.get(0).getId(), ((LinkPageFragment) pager.adapter.currentFragment).link.getId());
        return pager;
    }

    /**
     * One pager session in order: reading time, automatic retrieval, paging, share, reader mode
     * edits, favorite, events after leaving the app, and delete.
     */
    @Test
    public void d4_tapOpensThePagerOnTheLinkAndActionsTakeTheShownOne() throws Exception {
        // the auto-retrieve setting reads the pages that have no content yet
        ContextUtils.getPreferences(ctx).edit().putBoolean(ctx.getString(R.string.prefs_link_dialog_save_changes), true).commit();
        // The store is emptied so that only the three links below exist.
        HistoryManager.linkBox().removeAll();
        HistoryManager.linkBox().put(Arrays.asList(
                new Link(5L, pageUrl + "?a", "First", "", false, Collections.singletonList("x")),
                new Link(6L, pageUrl + "?b", "Second", "", false, Collections.singletonList("x")),
                new Link(7L, pageUrl + "?c", "Third", "", false, Collections.singletonList("x"))));
        // Only ?a and ?b get stored content, with 150 s of reading time; ?c is left to the
        // automatic retrieval.
        for (String read : new String[] {"?a", "?b"}) {
            LinkContent pending = new LinkContent(pageUrl + read);
            pending.setTotalReadingTimeSeconds(150);
            DatabaseHolder.save(pending);
        }
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        LinkPagerFragment pager = openPagerByTap(main);
        // 150 s is 2.5 minutes and the view shows "2 minutes", so the half minute is dropped. This
        // holds because the tapped link is ?a or ?b.
        assertEquals("2 minutes", ((LinkPageFragment) pager.adapter.currentFragment).binding.readingTimeView.getText().toString());
        // the article lies below the page's header, not under it
        LinkDetailBinding detail = ((LinkPageFragment) pager.adapter.currentFragment).binding;
        assertTrue(detail.webLayout.getTop() > 0 && detail.webLayout.getTop() >= detail.loadingView.getBottom());
        // ?c has no content yet; after 2 s all three pages are read
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Every one of the three URLs must end up with the served title, ?c included.
        waitFor(() -> Stream.of("?a", "?b", "?c").allMatch(q -> "Page title".equals(DatabaseHolder.getContent(pageUrl + q).getTitle())));
        assertEquals("What the page is about", DatabaseHolder.getContent(pageUrl + "?c").getDescription());

        // Moves one page on. From here, share and the edits must act on the link shown, which is
        // the adapter's link at the new index.
        pager.pager.setCurrentItem(pager.pager.getCurrentItem() + 1);
        // Running the idle lets the pager settle and update currentFragment before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        LinkPageFragment shown = (LinkPageFragment) pager.adapter.currentFragment;
        Link next = pager.adapter.links.get(pager.pager.getCurrentItem());
        assertEquals(next.getId(), shown.link.getId());

        pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_link_pager_share));
        // The share goes through a chooser. The ACTION_SEND intent wrapped in EXTRA_INTENT must
        // carry the URL of the page now shown, not of the tapped one.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(next.getUrl(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // reader mode shows the article stored when the page was read
        shown.showArticle();
        assertTrue(shadowOf(shown.binding.webView).getLastLoadDataWithBaseURL().data.contains("Paragraph 1"));
        // edit sessions: a tapped paragraph logs its classes (the page's script); Undo shows it again, Save removes it
        for (String tapped : new String[] {"Paragraph 1", "Paragraph 2", "Paragraph 4"}) {
            // Each round starts its own edit session and parses the HTML the WebView last loaded,
            // so class names are read from what it shows at that moment.
            shadowOf(main).clickMenuItem(R.id.action_article_edit);
            Document page = Jsoup.parse(shadowOf(shown.binding.webView).getLastLoadDataWithBaseURL().data);
            // The console message carries the paragraph's class name as the page script would log
            // it on a tap. It is handed straight to the WebChromeClient.
            ConsoleMessage tap = new ConsoleMessage(page.selectFirst("p:contains(" + tapped + ")").className(), "", 1, ConsoleMessage.MessageLevel.LOG);
            shadowOf(shown.binding.webView).getWebChromeClient().onConsoleMessage(tap);
            shadowOf(main).clickMenuItem(R.id.action_link_pager_recover_paragraph);
            // The regex takes the first name passed to getElementsByClassName in the last
            // JavaScript run. (?s) lets the dot cross line breaks, and the lazy prefix stops at
            // the first match. That name must select the tapped paragraph.
            String undone = shadowOf(shown.binding.webView).getLastEvaluatedJavascript().replaceAll("(?s).*?ByClassName\\('(\\w+)'.*", "$1");
            assertTrue(page.getElementsByClass(undone).first().text().startsWith(tapped));
            // The same message is sent again, so the paragraph is hidden again before saving.
            shadowOf(shown.binding.webView).getWebChromeClient().onConsoleMessage(tap);
            shadowOf(main).clickMenuItem(R.id.action_link_pager_save_paragraphs);
            // The stored article is polled until the tapped text is gone.
            waitFor(() -> !DatabaseHolder.findByUrl(next.getUrl()).getArticle().contains(tapped));
        }
        String article = DatabaseHolder.findByUrl(next.getUrl()).getArticle();
        assertTrue(article.contains("Paragraph 3"));
        // After the three rounds, only Paragraph 3 is left.
        assertFalse(article.contains("Paragraph 1") || article.contains("Paragraph 2") || article.contains("Paragraph 4"));
        assertEquals(R.drawable.star_outline_white_24dp, shadowOf(main.toolbar.getMenu().findItem(R.id.action_fav).getIcon()).getCreatedFromResId());
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_article_fav));
        assertTrue(shown.articleFavorite);
        // The icon is checked only after the main looper has run its queued tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.star_white_24dp, shadowOf(main.toolbar.getMenu().findItem(R.id.action_fav).getIcon()).getCreatedFromResId());

        // back from another app, the pager still hears the sync's events: its progress bar hides
        controller.pause().stop().restart().resume();
        // The bar is made visible by hand, so hiding it can only come from the event.
        shown.binding.progress.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new LinkEvent(7, next.getId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, shown.binding.progress.getVisibility());

        pager.onOptionsItemSelected(new RoboMenuItem(R.id.action_link_delete));
        // Polled, as the removal may finish after this call returns.
        waitFor(() -> HistoryManager.findLink(next.getId()) == null);
        assertNull(HistoryManager.findLink(next.getId()));
    }

    /**
     * Opens the editor from the pager's menu and has it fetch the page's metadata, then the page's
     * text.
     */
    @Test
    public void d5_editorReadsTitleAndDescriptionFromThePage() throws Exception {
        HistoryManager.linkBox().removeAll();
        // The title "Old" differs from the served one, so a changed title shows that retrieval
        // happened.
        HistoryManager.saveLink(new Link(8L, pageUrl, "Old", "", false, Collections.singletonList("x")));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        openPagerByTap(main);
        shadowOf(main).clickMenuItem(R.id.action_link_pager_edit);
        // The idle commits the transaction that adds the editor before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        LinkEditFragment editor = fragment(main, LinkEditFragment.class);
        // Actions go through the editor's own toolbar menu, not Main's.
        editor.binding.toolbarBinding.toolbar.getMenu().performIdentifierAction(R.id.action_retrieve_meta, 0);
        waitFor(() -> "Page title".equals(editor.binding.titleInput.getText().toString()));
        assertEquals("Page title", editor.binding.titleInput.getText().toString());
        assertEquals("What the page is about", editor.binding.descriptionInput.getText().toString());
        // "Text from the page" takes the page's text from txtpaper
        TxtPaperServer txtpaper = new TxtPaperServer(0);
        txtpaper.start();
        // The property points the text fetch at the stub on its free port. The finally block
        // clears it and stops the stub even when the wait fails, so later tests don't see it.
        System.setProperty("stakali.txtpaper.url", "http://127.0.0.1:" + txtpaper.port() + "/");
        try {
            editor.binding.toolbarBinding.toolbar.getMenu().performIdentifierAction(R.id.action_retrieve_url, 0);
            // Paragraph 2 appears only when the page's text has arrived; the meta description does
            // not contain it.
            waitFor(() -> editor.binding.descriptionInput.getText().toString().contains("Paragraph 2"));
        } finally {
            System.clearProperty("stakali.txtpaper.url");
            txtpaper.stop();
        }
        // The description begins with the first paragraph, so the text comes in page order.
        assertTrue(editor.binding.descriptionInput.getText().toString().startsWith("Paragraph 1 of the text"));
    }

    /**
     * The preference chooses whether the share dialog is used. AddLink is then opened as the
     * target of a plain text share carrying the given text and a fixed subject.
     */
    AddLink share(boolean dialog, String text) {
        ContextUtils.getPreferences(ctx).edit().putBoolean(ctx.getString(R.string.prefs_share_use_dialog), dialog).commit();
        Intent send = new Intent(ctx, AddLink.class).setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, "Shared subject");
        // setup runs create, start and resume. The idle after it runs what they posted.
        shared = Robolectric.buildActivity(AddLink.class, send).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shared.get();
    }

    /**
     * Controller of the latest share, replaced on each call; d6 uses it to cycle the activity's
     * lifecycle.
     */
    ActivityController<AddLink> shared;

    /** Runs the queued share work, and the work it queues in turn. */
    void runShareWork() throws Exception {
        // Available because setUp initialized WorkManager through the test helper.
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(ctx);
        // Each pass reads the tag's work afresh and releases what is enqueued. Work queued by
        // released work is released on the next pass, so three passes cover a chain three deep.
        for (int i = 0; i < 3; i++) {
            for (WorkInfo info : WorkManager.getInstance(ctx).getWorkInfosByTag("sync_work_unique_share").get()) {
                // Only enqueued work is released; other states are skipped.
                if (info.getState() == WorkInfo.State.ENQUEUED) driver.setAllConstraintsMet(info.getId());
            }
        }
    }

    /**
     * A share is saved straight away, or through the dialog, depending on the share preference.
     */
    @Test
    public void d6_sharedTextSavesALinkDirectlyOrThroughTheDialog() throws Exception {
        // an address java.net.URL cannot read is saved too, and the next share is not held up by it
        share(false, "content://media/external/file/12");
        // This address's work runs before the next share, so that share must get through after it.
        runShareWork();
        share(false, "Look at " + pageUrl);
        runShareWork();
        // The link exists first and gets its served title later from the work, so both conditions
        // are polled.
        waitFor(() -> linkAt(pageUrl) != null && "Page title".equals(linkAt(pageUrl).getTitle()));
        // saved new (unsynced), then the page's title and description mark it updated for the push
        assertEquals(3, linkAt(pageUrl).getStatus());
        assertEquals("What the page is about", linkAt(pageUrl).getDescription());

        // empty text has no URL: the link is saved directly, under the subject, with no word of a
        // cancel, and the launcher's Main shows it
        ShadowToast.reset();
        // With no text, there is no URL in the share.
        share(false, "");
        // No toast at all was shown, so neither was a cancel notice.
        assertNull(ShadowToast.getLatestToast());
        // get() fails the test if no link carries the subject as its title.
        Link untitled = HistoryManager.linkBox().getAll().stream().filter(l -> "Shared subject".equals(l.getTitle())).findFirst().get();
        // Main is opened with the launcher's intent, as from the home screen.
        Main main = Robolectric.buildActivity(Main.class, ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup().get();
        // boundList waits for all stored links, the untitled one included, before the row is read.
        TextView title = row(boundList(main), untitled.getId()).findViewById(R.id.text_view_title);
        assertEquals("Shared subject", title.getText().toString());

        // the dialog reads the page into its form, then hides its progress bars
        AddLink add = share(true, pageUrl + "?d");
        // The form of the share dialog that AddLink holds.
        FragmentDialogShareBinding form = add.shareDialog.binding;
        // ?d is not stored yet, so its title can only come from the page.
        waitFor(() -> "Page title".equals(form.titleInput.getText().toString()));
        assertEquals("What the page is about", form.descriptionInput.getText().toString());
        assertEquals(View.INVISIBLE, form.titleProgress.getVisibility());
        // its "Description from the page" reads it again
        form.descriptionInput.setText("");
        // The description was cleared first, so a non-empty field means the page was read again.
        form.toolbarLayout.toolbar.getMenu().performIdentifierAction(R.id.action_retrieve_meta, 0);
        waitFor(() -> form.descriptionInput.length() > 0);
        assertEquals("What the page is about", form.descriptionInput.getText().toString());
        // the user looks at another app and comes back before saving: the save is still answered
        shared.pause().stop().restart().resume();
        // Saved after the pause and resume cycle of the share activity.
        form.toolbarLayout.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Page title", linkAt(pageUrl + "?d").getTitle());
        assertTrue(add.posted);
    }

    /**
     * A preview fetch for a stored link fills its content with the page's title, description,
     * image and icon.
     */
    @Test
    public void d7_previewTakesTitleDescriptionImageAndIconFromThePage() throws Exception {
        // The link's title and description start empty, so all four values must come from the
        // page.
        Link link = new Link(HistoryManager.generateId(), pageUrl, "", "", false, Collections.emptyList());
        HistoryManager.saveLink(link);
        // Results are delivered on the Android main thread, which waitFor's idling runs.
        LinkPreviewLoader.fetchMetaTagsInContext(ctx, new URL(pageUrl), link.getId(), new LinkContent(pageUrl), 0,
                AndroidSchedulers.mainThread());
        // Polls until the stored content exists and is marked COMPLETED.
        waitFor(() -> DatabaseHolder.findByUrl(pageUrl) != null && DatabaseHolder.findByUrl(pageUrl).getStatus() == LinkContent.COMPLETED);
        LinkContent preview = DatabaseHolder.findByUrl(pageUrl);
        String site = "http://127.0.0.1:" + server.getAddress().getPort();
        assertEquals("Page title", preview.getTitle());
        assertEquals("What the page is about", preview.getDescription());
        // The page gives "/img.png", which is resolved against the server's origin; the icon below
        // is resolved the same way.
        assertEquals(site + "/img.png", preview.getImage());
        assertEquals(site + "/favicon.ico", preview.getFavicon());
    }
}
