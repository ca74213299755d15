/*
 * Drives the app's launcher entry under Robolectric and checks which screen each start state
 * reaches: Login on a fresh install, Main once an account exists, ExpiredApp after the version
 * server answers, the update snackbar, the login pager's local and Shaarli paths, drawer
 * navigation and start-time sync scheduling. Before every test, passedGate runs
 * FreshProcess.start, installs a test WorkManager and commits version status 2 with a check time
 * of now. A test that needs the version check sets the check time back to 0 itself. The helpers
 * launch and waitFor wrap Start to build the resolved activity and pump the main looper, while
 * shaarliPage and postLink talk to a local ShaarliServer.
 */
package eu.galsano.stakali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import eu.galsano.stakali.services.SyncService;
import eu.galsano.stakali.ui.activities.About;
import eu.galsano.stakali.ui.activities.ExpiredApp;
import eu.galsano.stakali.ui.activities.Login;
import eu.galsano.stakali.ui.activities.Main;
import eu.galsano.stakali.ui.activities.Preferences;
import eu.galsano.stakali.ui.activities.RecycleBin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.ShaarliServer;
import stubs.VersionServer;
import unnamed.HistoryManager;
import unnamed.LinkListFragment;
import unnamed.PrefsHelper;

/**
 * The start screens through the app's own entry (the launcher activity Main): A1, A2, B1, D9.
 * Each test begins behind the version gate: status 2, checked just now.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    Context context;
    /**
     * Default shared preferences, where the version gate keys are written before any launch reads
     * them.
     */
    SharedPreferences prefs;

    @Before
    public void passedGate() {
        FreshProcess.start();
        context = RuntimeEnvironment.getApplication();
        // The test WorkManager must exist before the first launch, because Main's start path is
        // checked against WorkManager.getInstance in c3.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder().build());
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // commit rather than apply, so both values are written before launch returns control to
        // the app.
        prefs.edit().putInt(context.getString(R.string.PREF_CURRENT_VERSION_STATUS), 2)
                .putLong(context.getString(R.string.PREF_LAST_CHECKED_FOR_UPDATE), System.currentTimeMillis()).commit();
    }

    @After
    public void clearProperty() {
        // Only a2 sets this property, and its server is stopped in that test's finally block;
        // clearing the property keeps later tests from pointing at a closed port.
        System.clearProperty("stakali.version.url");
    }

    /**
     * Resolves the package's launcher intent and lets Start build whatever activity it leads to,
     * so the app's own routing decides between Login, Main and ExpiredApp.
     */
    Activity launch() throws Exception {
        return Start.launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Polls up to 200 times with a 50 ms sleep, about 10 s in all, idling Start before each check.
     * On timeout it returns quietly and leaves failure to the caller's assertions. The last idle
     * runs after the condition holds, so work queued by that step also completes.
     */
    void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Start.idle();
            Thread.sleep(50);
        }
        Start.idle();
    }

    @Test
    public void a1_freshInstallGoesToLoginAndConfiguredToMain() throws Exception {
        // No account is stored yet, so the launcher routes to Login.
        assertTrue(launch() instanceof Login);
        PrefsHelper.setupAccount(context, "me");
        // The same launcher intent now resolves to Main, because setupAccount stored an account.
        Activity main = launch();
        assertTrue(main instanceof Main);
        assertNotNull(((Main) main).navigationView.getMenu().findItem(R.id.nav_links));
    }

    @Test
    public void a2_versionServerExpiresTheApp() throws Exception {
        // Port 0 lets the server take a free port, which is then read back through server.port().
        VersionServer server = new VersionServer(0);
        server.start();
        try {
            System.setProperty("stakali.version.url", "http://127.0.0.1:" + server.port() + "/");
            // A last-check time of 0 makes the version check due on this launch despite the recent
            // time written in passedGate.
            prefs.edit().putLong(context.getString(R.string.PREF_LAST_CHECKED_FOR_UPDATE), 0L).commit();
            PrefsHelper.setupAccount(context, "me");
            launch();
            // The first launch's check finishes asynchronously; this waits until the preference
            // value reads 0, then the assertion confirms it.
            waitFor(() -> PrefsHelper.getSortOrder(context) == 0);
            assertEquals(0, PrefsHelper.getSortOrder(context));
            // The second launch, after the server's answer is stored, routes to ExpiredApp instead
            // of Main.
            Activity expired = launch();
            assertTrue(expired instanceof ExpiredApp);
            List<String> texts = new ArrayList<>();
            Start.collectTexts(expired.getWindow().getDecorView(), texts);
            // The expired screen holds exactly these two texts, in this order.
            assertEquals(Arrays.asList(context.getString(R.string.expired_message), context.getString(R.string.expired_open_store)), texts);
            expired.findViewById(R.id.button).performClick();
            // The store intent is read from the application's shadow here, not the activity's.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().contains(context.getPackageName()));
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void a2_outdatedShowsTheReminder() throws Exception {
        PrefsHelper.setupAccount(context, "me");
        // Status 1 instead of the gate's 2 is what makes Main show the local_app_message snackbar.
        prefs.edit().putInt(context.getString(R.string.PREF_CURRENT_VERSION_STATUS), 1).commit();
        Activity main = launch();
        assertTrue(main instanceof Main);
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        // With the toolbar action taken, the snackbar's own action button is clicked next.
        assertEquals(context.getString(R.string.local_app_message), text.getText().toString());
        // OK opens the store listing
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains(context.getPackageName()));
    }

    @Test
    @Config(qualifiers = "night")
    public void a1_darkThemeKeepsTheToolbarAndPublicTitlesReadable() throws Exception {
        PrefsHelper.setupAccount(context, "me");
        Activity main = launch();
        ArrayList<View> title = new ArrayList<>(), publicTitle = new ArrayList<>();
        // Each search must find at least one view, or get(0) below throws before the contrast
        // check.
        main.getWindow().getDecorView().findViewsWithText(title, "Links", View.FIND_VIEWS_WITH_TEXT);
        main.getWindow().getDecorView().findViewsWithText(publicTitle, "The personal, minimalist", View.FIND_VIEWS_WITH_TEXT);
        // on the dark bar and the dark cards (#424242)
        assertTrue(ColorUtils.calculateContrast(((TextView) title.get(0)).getCurrentTextColor(), 0xFF424242) > 3);
        // A ratio above 3 is required against the dark colour for both the toolbar title and the
        // public card title.
        assertTrue(ColorUtils.calculateContrast(((TextView) publicTitle.get(0)).getCurrentTextColor(), 0xFF424242) > 3);
    }

    @Test
    public void b1_localAccountReachesMainWithTheSamples() throws Exception {
        // Without an account, the launcher gives Login, so the cast holds.
        Login login = (Login) launch();
        ViewPager pager = login.findViewById(R.id.view_pager);
        login.findViewById(R.id.start_button).performClick();
        login.findViewById(R.id.offline_button).performClick();
        // Start then offline moves the pager to page 2, the local-account page.
        assertEquals(2, pager.getCurrentItem());
        login.findViewById(R.id.finish_button).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // Finishing the local setup stores two links before Main is started.
        assertEquals(2, HistoryManager.count());
        // Launching the recorded intent confirms that it really builds Main.
        assertTrue(Start.launch(next) instanceof Main);
    }

    @Test
    public void b1_shaarliAccountChecksTheServer() throws Exception {
        ShaarliServer server = new ShaarliServer(0, "right-secret");
        server.start();
        try {
            // The link is posted with the server's real secret, so a later successful sync has
            // exactly one link to fetch.
            postLink(server, "right-secret", "https://example.org/one");
            // With the wrong secret the check fails; a snackbar appears and no activity is
            // started.
            Login login = shaarliPage(server, "wrong-secret");
            // kept as first seen: an idle may run the snackbar's frames past its timeout
            TextView[] error = new TextView[1];
            waitFor(() -> (error[0] = login.findViewById(com.google.android.material.R.id.snackbar_text)) != null);
            assertTrue(error[0].getText().toString().startsWith(context.getString(R.string.unknown_error)));
            assertTrue(shadowOf(login).getNextStartedActivity() == null);

            Login again = shaarliPage(server, "right-secret");
            // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity
            // below still returns it.
            waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
            Intent next = shadowOf(again).getNextStartedActivity();
            assertEquals(Main.class.getName(), next.getComponent().getClassName());
            Start.launch(next);
            // Waits until the login's sync has stored a link and SyncService.isRunning is false
            // again.
            waitFor(() -> HistoryManager.count() > 0 && !SyncService.isRunning);
            assertEquals("https://example.org/one", HistoryManager.linkBox().getAll().get(0).getUrl());
            assertFalse(SyncService.isRunning); // the sync that the login started has ended
        } finally {
            server.stop();
        }
    }

    @Test
    public void c3_startFollowsTheSyncSettings() throws Exception {
        PrefsHelper.setupAccount(context, "me");
        // Periodic sync "0" together with a last success of now means neither a schedule nor an
        // immediate sync is expected at start.
        prefs.edit().putString(context.getString(R.string.key_sync_periodic), "0") // Never
                .putLong(context.getString(R.string.key_sync_last_success), System.currentTimeMillis()).commit();
        WorkManager work = WorkManager.getInstance(context);
        // The tagged work count before launch; the launch must add none.
        int queued = work.getWorkInfosByTag("sync_work_unique").get().size();
        assertTrue(launch() instanceof Main);
        // No unique periodic work may be registered under this name.
        assertTrue(work.getWorkInfosForUniqueWork("id_sync_work_unique").get().isEmpty());
        assertEquals(queued, work.getWorkInfosByTag("sync_work_unique").get().size()); // synced just now
    }

    /**
     * Posts straight to the server's API with a Bearer token from ShaarliServer.jwt, signed with
     * the given secret at the current time in seconds, and requires a 201 response.
     */
    static void postLink(ShaarliServer server, String secret, String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + server.port() + "/api/v1/links").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + ShaarliServer.jwt(secret, System.currentTimeMillis() / 1000));
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"url\":\"" + url + "\",\"title\":\"One\"}").getBytes("UTF-8"));
        assertEquals(201, c.getResponseCode());
    }

    /**
     * Opens a fresh Login, jumps the pager to page 3, fills the server URL and secret, and clicks
     * check without waiting. Callers poll for the snackbar or the started activity themselves.
     */
    Login shaarliPage(ShaarliServer server, String secret) throws Exception {
        Login login = (Login) launch();
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Idling lets the pager attach page 3's views, so url_input and secret_input can be found.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) login.findViewById(R.id.url_input)).setText("http://127.0.0.1:" + server.port() + "/");
        ((TextView) login.findViewById(R.id.secret_input)).setText(secret);
        login.findViewById(R.id.check_button).performClick();
        return login;
    }

    @Test
    public void d9_drawerEntriesOpenTheirScreens() throws Exception {
        PrefsHelper.setupAccount(context, "me");
        Main main = (Main) launch();
        // The drawer is the navigation view's parent when that parent is a DrawerLayout, or else
        // null; the last assertion requires the first case.
        DrawerLayout drawer = main.findViewById(R.id.navigation_view).getParent() instanceof DrawerLayout
                ? (DrawerLayout) main.findViewById(R.id.navigation_view).getParent() : null;
        NavigationView nav = main.navigationView;
        int[] ids = {R.id.nav_recycle_bin, R.id.nav_settings, R.id.nav_about};
        // Parallel to ids: entry i must start screens[i].
        Class<?>[] screens = {RecycleBin.class, Preferences.class, About.class};
        for (int i = 0; i < ids.length; i++) {
            MenuItem item = nav.getMenu().findItem(ids[i]);
            main.onNavigationItemSelected(item);
            // onDrawerClosed follows each selection, as when the drawer finishes closing, before
            // the started intent is read.
            main.onDrawerClosed(nav);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own entry's intent.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // the archive tab has no content: no drawer entry leads to it
        assertNull(nav.getMenu().findItem(R.id.nav_archive));
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_links));
        // Choosing the links entry only switches Main's current item, which currentMenuItemId
        // records.
        assertEquals(R.id.nav_links, main.currentMenuItemId);
        assertNotNull(drawer);
    }

    @Test
    public void d9_openFromShareShowsTheListAndAThemeToggleKeepsOne() throws Exception {
        PrefsHelper.setupAccount(context, "me");
        // the share snackbar's Open: AddLink starts Main with ORIGIN 2
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class,
                new Intent(context, Main.class).putExtra("ORIGIN", 2)).setup();
        // Rebuilding the options menu and idling make the toolbar items exist before clickMenuItem
        // looks up the theme toggle.
        controller.get().invalidateOptionsMenu();
        Start.idle();
        assertTrue(controller.get().navigator.getCurrentFragment() instanceof LinkListFragment);
        shadowOf(controller.get()).clickMenuItem(R.id.toolbar_themeToggle);
        Start.idle();
        // The activity is fetched again after the toggle, and selecting links on it must leave
        // exactly one LinkListFragment in the fragment manager.
        Main main = controller.get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_links));
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LinkListFragment).count());
    }
}
