/*
 * Robolectric tests open the Preferences activity with a logged-in server account and a granted
 * storage permission, then keep its SettingsFragment. The tests cover the preference titles, the
 * pinned-tag order, the sync interval, bookmarks HTML parsing, JSON backup and restore, the
 * counters and a broken backup. Most tests commit values straight to shared preferences, or click
 * preferences and dialog items and idle the main looper, then read the effect back through
 * ContextUtils or the store. pref looks a preference up by its key resource, choose picks from a
 * list preference's dialog, and titles flattens the visible titles of a group depth first.
 */
package eu.galsano.stakali.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import eu.galsano.stakali.FreshProcess;
import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.History;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.services.SyncService;
import eu.galsano.stakali.ui.activities.Preferences;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BackupListAdapter;
import unnamed.BookmarkImportTask;
import unnamed.ContextUtils;
import unnamed.HistoryManager;
import unnamed.HistoryStore;
import unnamed.LinkDeletedUtils;
import unnamed.SettingsFragment;

/** The settings screen (E1), the bookmarks HTML import (E2), JSON backups (E3) and the counters (E4). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Context ctx;
    ActivityController<Preferences> controller;
    SettingsFragment fragment;

    @Before
    public void setUp() {
        // Runs before anything touches the store or preferences, since setUp writes to them next.
        FreshProcess.start();
        ctx = RuntimeEnvironment.getApplication();
        // a device past the version check, with a logged-in Shaarli account
        ContextUtils.getPreferences(ctx).edit()
                .putInt(ctx.getString(R.string.PREF_CURRENT_VERSION_STATUS), 2)
                .putString(ctx.getString(R.string.key_account_mode), "1")
                .putInt(ctx.getString(R.string.key_account_status), 3).commit();
        // the user has allowed the storage access the backups ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(Preferences.class).setup();
        // The idle lets the fragment attach and its posted work run before prefsFragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = controller.get().prefsFragment;
    }

    @After
    public void tearDown() {
        App.instance.boxStore.close();
    }

    Preference pref(int key) {
        // Returns null when no preference on the screen has that key.
        return fragment.findPreference(ctx.getString(key));
    }

    @Test
    public void e1PreferencesChangeWhatTheyName() {
        fragment.accountModeRef.get(); // the account type list
        ContextUtils.getPreferences(ctx).edit().putString(ctx.getString(R.string.key_server_url), "https://s.example").commit();
        // The commit itself drops the status set in setUp from 3 to 1, and the URL comes back with
        // a trailing slash added.
        assertEquals(1, ContextUtils.getAccountStatus(ctx)); // a new login is needed
        assertEquals("https://s.example/", ContextUtils.getPreferences(ctx).getString(ctx.getString(R.string.key_server_url), ""));
        ContextUtils.getPreferences(ctx).edit().putString(ctx.getString(R.string.key_tag_input), "work").commit();
        ContextUtils.getPreferences(ctx).edit().putString(ctx.getString(R.string.key_tag_input), "home").commit();
        // Each commit to the tag input adds one tag, so "work" and "home" give two.
        assertEquals(2, ContextUtils.getTags(ctx).size());
        // leaving with an account that is not logged in asks first
        controller.get().onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void e1PinnedTagsMoveInTheirNumberedOrder() {
        List<String> pinned = new ArrayList<>();
        // The inclusive bound gives eleven tags, t0 through t10.
        for (int i = 0; i <= 10; i++) {
            pinned.add("t" + i);
            ContextUtils.getPreferences(ctx).edit().putString(ctx.getString(R.string.key_tag_input), "t" + i).commit();
        }
        // the eleventh tag, checked and moved up, goes before the tenth
        PreferenceGroup category = (PreferenceGroup) pref(R.string.key_tags_category);
        List<CheckBoxPreference> boxes = new ArrayList<>();
        // Collects only the checkboxes of the category, in shown order.
        for (int i = 0; i < category.getPreferenceCount(); i++)
            if (category.getPreference(i) instanceof CheckBoxPreference) boxes.add((CheckBoxPreference) category.getPreference(i));
        boxes.get(10).setChecked(true);
        pref(R.string.key_tags_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        titles(category, shown);
        // The expected order is t0 through t8, then t10, then t9. In string order t10 would sort
        // before t2, so this also checks that the order is numeric.
        Collections.swap(pinned, 9, 10);
        // The tags are the last eleven visible titles of the category, after any other entries it
        // holds.
        assertEquals(pinned, shown.subList(shown.size() - 11, shown.size()));
    }

    @Test
    public void e1SyncIntervalNeverStopsThePeriodicSync() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx);
        SyncService.schedulePeriodicSync(ctx, 60); // as the start schedules it
        WorkManager work = WorkManager.getInstance(ctx);
        // Right after scheduling, the periodic work has not finished.
        assertFalse(work.getWorkInfosByTag("sync_work_periodic").get().get(0).getState().isFinished());
        // Choice 0, "Never", leaves every periodic sync work in a finished state, which includes
        // cancelled.
        choose(R.string.key_sync_periodic, 0, "Never");
        for (WorkInfo info : work.getWorkInfosByTag("sync_work_periodic").get())
            assertTrue(info.getState().isFinished());
    }

    /** Opens the list preference and taps its choice at index, checking the choice's label. */
    void choose(int key, int index, String label) {
        // The click opens the list dialog, and the idle lets it appear before getLatestDialog
        // reads it.
        pref(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Checking the label first makes the test fail if the index points at a different choice.
        assertEquals(label, choices.getAdapter().getItem(index).toString());
        choices.performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks depth first and adds the titles of visible preferences. It still descends into hidden
     * groups. A null title becomes the text "null" through the string concatenation.
     */
    static void titles(PreferenceGroup group, List<String> out) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (p.isVisible()) out.add(p.getTitle() + "");
            if (p instanceof PreferenceGroup) titles((PreferenceGroup) p, out);
        }
    }

    @Test
    public void e1TitlesSayWhatTheyAreAndLargeChoosesLargeText() {
        List<String> titles = new ArrayList<>();
        titles(fragment.getPreferenceScreen(), titles);
        // No shown title may contain a raw key name such as "key_".
        assertFalse(titles.toString(), titles.toString().contains("key_"));
        // the list starts below the toolbar
        int[] at = new int[2];
        fragment.getListView().getLocationInWindow(at);
        assertTrue(at[1] >= controller.get().findViewById(R.id.toolbar).getBottom());
        choose(R.string.key_font, 2, "Large");
        // Choice 2, "Large", sets the title text size to 22.
        assertEquals(22, ContextUtils.getTitleTextSize(ctx));
    }

    @Test
    public void e2BookmarksHtmlImportsWithFolderTags() {
        // Link A sits inside the folder "Dev Tools" and has its own TAGS. Link B sits outside any
        // folder and has no TAGS.
        String html = "<DL><p><DT><H3>Dev Tools</H3><DL><p>"
                + "<DT><A HREF=\"https://a.example\" ADD_DATE=\"1600000000\" TAGS=\"x,y z\">A</A>"
                + "</DL><p><DT><A HREF=\"https://b.example\">B</A></DL>";
        ArrayList<Link> links = fragment.parseBookmarks(Jsoup.parse(html));
        assertEquals(2, links.size());
        // The folder name comes first, followed by the TAGS split at commas, with spaces becoming
        // underscores. "Dev Tools" becomes Dev_Tools, and "x,y z" becomes x and y_z.
        assertEquals(Arrays.asList("Dev_Tools", "x", "y_z"), links.get(0).getTags());
        // ADD_DATE is in seconds: 1600000000 × 1000 gives 1600000000000 ms.
        assertEquals(1600000000000L, links.get(0).getCreated().getTime());
        assertTrue(links.get(1).getTags().isEmpty());
    }

    @Test
    public void e3BackupAndRestoreBookmarks() throws Exception {
        HistoryManager.linkBox().put(new Link(HistoryManager.generateId(), "https://a.example", "A", null, null, new ArrayList<String>(), false));
        pref(R.string.key_backup_bookmarks).performClick();
        File dir = ctx.getExternalCacheDir();
        // The click writes a file ending in _bookmarks.json into the external cache directory, and
        // exactly one must exist.
        File[] backups = dir.listFiles((d, n) -> n.endsWith("_bookmarks.json"));
        assertEquals(1, backups.length);
        HistoryManager.clear();
        // run() is called directly, so the restore finishes before the count is read.
        new BookmarkImportTask(backups[0], backups[0].getName(), ctx, 1).run();
        assertEquals(1, HistoryManager.count());
        assertEquals("https://a.example", HistoryManager.linkBox().getAll().get(0).getUrl());
        // the backup's row offers restore and share; share hands the file to another app
        pref(R.string.key_list_bookmarks).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BackupListAdapter.BackupViewHolder row = (BackupListAdapter.BackupViewHolder)
                fragment.bookmarkDialog.recyclerView.findViewHolderForAdapterPosition(0);
        // Widths above zero show that both buttons were laid out and are visible.
        assertTrue(row.optionsButton.getWidth() > 0 && row.shareButton.getWidth() > 0);
        row.shareButton.performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared file goes out as a content URI, not a file path.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void e4CountersClearWhatTheyName() {
        LinkDeletedUtils.getDeletedBox().put(new LinkDeleted());
        pref(R.string.key_recyclebin_count).performClick();
        assertEquals(0, LinkDeletedUtils.getDeletedBox().count());
        // Clicking the counter empties the bin and refreshes its summary to show 0.
        assertTrue(pref(R.string.key_recyclebin_count).getSummary().toString().contains("0"));
        HistoryStore.historyBox().put(new History());
        pref(R.string.key_history_count).performClick();
        // The history counter resets in the same way, and its summary reads exactly "History: 0
        // links".
        assertEquals("History: 0 links", pref(R.string.key_history_count).getSummary().toString());
    }

    @Test
    public void brokenBackupReportsAndRestoresNothing() throws Exception {
        File bad = new File(ctx.getExternalCacheDir(), "x_bookmarks.json");
        try (FileWriter w = new FileWriter(bad)) {
            // The JSON breaks off in the middle of the first object.
            w.write("[{\"url\":");
        }
        // run() returns normally, since the test reaches the next line, and it restores no link.
        new BookmarkImportTask(bad, bad.getName(), ctx, 1).run();
        assertEquals(0, HistoryManager.count());
    }
}
