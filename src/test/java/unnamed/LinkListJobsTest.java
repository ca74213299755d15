/*
 * Exercises Main's link list over three links that setUp puts in the store. It covers the view
 * modes and row buttons, search through the toolbar, the advanced dialog, the tag picker, tag
 * rename and delete, swiping to the bin with undo, the floating action button's state, and the
 * query builder. The test instance subscribes to EventBus and records navigation events, which
 * show whether a tap opened the pager. openList starts Main and waits for the adapter's links; row
 * forces a layout before it fetches a view holder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchableInfo;
import android.content.ComponentName;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;

import eu.galsano.stakali.FreshProcess;
import eu.galsano.stakali.R;
import eu.galsano.stakali.Touch;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.LinkDeleted_;
import eu.galsano.stakali.ui.activities.Main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * D1-D3 in Main's link list, on links the test puts in the store. Begins behind the version gate
 * (status 2, checked just now) with a local account.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkListJobsTest {
    Context context;
    /**
     * Navigation events received while registered, in the order posted.
     */
    final List<MenuNavigationEvent> navigations = new ArrayList<>();

    @Subscribe
    public void on(MenuNavigationEvent event) {
        navigations.add(event);
    }

    @Before
    public void setUp() {
        FreshProcess.start();
        context = RuntimeEnvironment.getApplication();
        // WorkManager.initialize throws if it is called twice in one process.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(context.getString(R.string.PREF_CURRENT_VERSION_STATUS), 2)
                .putLong(context.getString(R.string.PREF_LAST_CHECKED_FOR_UPDATE), System.currentTimeMillis()).commit();
        // Link 5 has the tags linux and news and "cheap" in its description. Link 6 has the title
        // "Two words here". Link 7 has no tags. The assertions of every test rest on these three.
        HistoryManager.linkBox().put(Arrays.asList(
                new Link(5L, "https://a.example/kernel", "Linux kernel news", "cheap boards", false, Arrays.asList("linux", "news")),
                new Link(6L, "https://b.example/", "Two words here", "", false, Collections.singletonList("misc")),
                new Link(7L, "https://c.example/", "Untagged one", "", false, new ArrayList<>())));
        PrefsHelper.setupAccount(context, "me");
        // tearDown unregisters this instance, so only the running test's instance receives events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        eu.galsano.stakali.App.instance.boxStore.close();
    }

    /**
     * Up to 200 tries with 25 ms sleeps, about 5 s, running the main looper's tasks before each
     * check. On timeout it returns quietly, and the assertions after it report the failure.
     */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityController<Main> controller;

    /**
     * Opens Main and waits for the three links from setUp.
     */
    LinkListFragment openList() throws InterruptedException {
        return openList(3);
    }

    /**
     * Builds Main through setup, takes the last LinkListFragment among the added fragments, and
     * waits until its adapter holds exactly the given number of links. The controller is kept so
     * that tests can pause Main and deliver new intents.
     */
    LinkListFragment openList(int links) throws InterruptedException {
        controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        LinkListFragment list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LinkListFragment) {
                list = (LinkListFragment) f;
            }
        }
        assertNotNull(list);
        final LinkListFragment fragment = list;
        waitFor(() -> fragment.adapter.links != null && fragment.adapter.links.size() == links);
        return fragment;
    }

    /** The shown row of a link (adapter position + 1 for the count header). */
    LinkListAdapter.BaseViewHolder row(LinkListFragment list, long id) {
        // Measures and lays out on every call, so the holder reflects the current view mode.
        RecyclerView view = list.recyclerView;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
        return (LinkListAdapter.BaseViewHolder) view.findViewHolderForAdapterPosition(list.adapter.findPosition(id) + 1);
    }

    /**
     * Titles are sorted so comparisons don't depend on the list's order.
     */
    List<String> titles(LinkListFragment list) {
        return list.adapter.links.stream().map(Link::getTitle).sorted().collect(Collectors.toList());
    }

    @Test
    public void d1_listShowsLinksInEveryModeAndOpensThem() throws Exception {
        LinkListFragment list = openList();
        // The header shows the number of links.
        assertEquals("3", list.concatAdapter.countText);
        // Runs modes 3 down to 0, so the checks after the loop see mode 0.
        for (int mode = 3; mode >= 0; mode--) {
            list.setViewMode(mode);
            // The idle rebinds the rows in the new mode before one is fetched.
            shadowOf(Looper.getMainLooper()).idle();
            LinkListAdapter.BaseViewHolder row = row(list, 5L);
            assertEquals("Linux kernel news", row.titleView.getText().toString());
            assertTrue(row.tagsView.getText().toString().contains("linux"));
            // the share and menu buttons show an image a finger can hit
            assertTrue(row.itemView.findViewById(R.id.button_share).getWidth() > 0 && row.itemView.findViewById(R.id.button_menu).getHeight() > 0);
        }
        // Link 7's tag list is empty.
        assertEquals("No tags", row(list, 7L).tagsView.getText().toString().trim());
        Link conflict = HistoryManager.findLink(6L);
        // Status 5 must show the CONFLICT chip. Twelve repeated blocks of markdown make a
        // description long enough to test that the chip stays inside the row.
        conflict.setStatus(5);
        conflict.setDescription("## Notes\n\n> a quoted line\n\n".repeat(12));
        HistoryManager.saveLink(conflict);
        // The change reaches the adapter through the store, so it is polled.
        waitFor(() -> list.adapter.getLink(list.adapter.findPosition(6L)).getStatus() == 5);
        LinkListAdapter.BaseViewHolder conflictRow = row(list, 6L);
        assertEquals("CONFLICT", conflictRow.syncLabel.getText().toString().trim());
        // its long description gives way: the chip lies within the row
        assertTrue(conflictRow.syncLabel.getHeight() > 0 && conflictRow.syncLabel.getBottom() <= conflictRow.contentLayout.getHeight());
        // Tapping the chip must open an AppCompat alert dialog.
        conflictRow.syncLabel.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // neutral leaves the conflict as it is
        assertEquals("Later", ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).getText().toString());
        row(list, 5L).itemView.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://a.example/kernel", share.getStringExtra(Intent.EXTRA_TEXT));

        // a tap opens the detail pager at the link
        LinkListAdapter.BaseViewHolder row = row(list, 5L);
        row.itemView.findViewById(R.id.text_view_title).performClick();
        // The event carries link 5's adapter position, without the +1 that row adds for the
        // header.
        assertEquals(list.adapter.findPosition(5L), navigations.get(0).position);
    }

    /**
     * Search reaches the list through the toolbar's search box, the suggestion provider and the
     * advanced search dialog.
     */
    @Test
    public void d2_searchNarrowsTheListAndTheAdvancedDialogBuildsTheQuery() throws Exception {
        LinkListFragment list = openList();
        // the toolbar's search box, set up from Main's searchable as the system's SearchManager does
        PackageManager pm = context.getPackageManager();
        ComponentName main = list.requireActivity().getComponentName();
        // Some activity that answers ACTION_SEARCH within the app's package must be Main.
        assertTrue(pm.queryIntentActivities(new Intent(Intent.ACTION_SEARCH).setPackage(context.getPackageName()), 0)
                .stream().anyMatch(r -> r.activityInfo.name.equals(main.getClassName())));
        // getActivityMetaData is a hidden SearchableInfo method, so it is called by reflection to
        // read Main's searchable from its meta-data.
        SearchableInfo searchable = (SearchableInfo) SearchableInfo.class.getMethod("getActivityMetaData", Context.class, ActivityInfo.class, int.class)
                .invoke(null, context, pm.getActivityInfo(main, PackageManager.GET_META_DATA), 0);
        assertEquals("eu.galsano.stakali.suggestion.provider", searchable.getSuggestAuthority());
        list.searchView.setSearchableInfo(searchable);
        // submit=true sends the query as an ACTION_SEARCH intent, which must land on Main.
        // newIntent delivers it between pause and resume, as the system does for a running
        // activity.
        list.searchView.setQuery("#linux", true);
        Intent search = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(main, search.getComponent());
        controller.pause().newIntent(search).resume();
        waitFor(() -> titles(list).equals(Collections.singletonList("Linux kernel news")));
        assertEquals(Collections.singletonList("Linux kernel news"), titles(list));
        Thread.sleep(300); // the recent search is written in the background
        // The selection " ?" with the argument "#li" asks the provider for suggestions. The first
        // one must be the search just made.
        try (android.database.Cursor offered = context.getContentResolver().query(Uri.parse("content://" + searchable.getSuggestAuthority() + "/search_suggest_query"), null, " ?", new String[] {"#li"}, null)) {
            assertTrue(offered.moveToFirst());
            assertEquals("#linux", offered.getString(offered.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
        }
        // A bare "#" narrows the list to untagged links, here link 7 alone.
        list.viewModel.setSearch(new SearchQuery("#"));
        waitFor(() -> titles(list).equals(Collections.singletonList("Untagged one")));
        assertEquals(Collections.singletonList("Untagged one"), titles(list));

        // The dialog opens with "words" as the current search.
        SearchFragment dialog = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("search", "words");
        dialog.setArguments(args);
        dialog.show(list.getParentFragmentManager(), "FRAGMENT_DIALOG_TAGS");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("In the title", dialog.binding.titleInput.getHint().toString());
        assertEquals("Search", dialog.binding.searchButton.getText().toString());
        // the search's plain words stand in the keywords field and stay in the new search
        assertEquals("words", dialog.binding.keywordsInput.getText().toString());
        ((EditText) dialog.binding.titleInput).setText("\"Two words\"");
        // The quoted title phrase becomes an intitle: term placed before the kept words, giving
        // intitle:"Two words" words. Only link 6 has that phrase in its title.
        dialog.binding.searchButton.performClick();
        waitFor(() -> list.adapter.links.size() == 1 && list.adapter.links.get(0).getId() == 6L);
        assertEquals("intitle:\"Two words\" words", list.getSearchQuery());
        assertEquals(Collections.singletonList("Two words here"), titles(list));
    }

    /**
     * The tag picker toggles tags in the search, and the tag menu renames and deletes tags on
     * stored links.
     */
    @Test
    public void d2_tagPickerTogglesTagsAndTagRowsRenameAndDelete() throws Exception {
        LinkListFragment list = openList();
        TagListFragment picker = new TagListFragment();
        Bundle args = new Bundle();
        // The picker opens on the search "#linux".
        args.putString("search", "#linux");
        picker.setArguments(args);
        picker.show(list.getParentFragmentManager(), "FRAGMENT_DIALOG_TAGS");
        shadowOf(Looper.getMainLooper()).idle();
        // Each call toggles a tag and returns the new query. "misc" is absent, so it is added:
        // "#linux #misc". "linux" is present, so it is removed: "#misc".
        assertEquals("#linux #misc", picker.tagAdapter.filter.filter("misc"));
        assertEquals("#misc", picker.tagAdapter.filter.filter("linux"));
        // the first row: the untagged links, selected as the search "#"
        waitFor(() -> picker.tagAdapter.items != null);
        RecyclerView rows = picker.binding.recyclerView;
        // Laid out at an exact size so the first row's holder exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        TagPickerAdapter.Holder first = (TagPickerAdapter.Holder) rows.findViewHolderForAdapterPosition(0);
        // The untagged row counts 1, for link 7.
        assertEquals("untagged 1", first.binding.tagTitleView.getText() + " " + first.binding.noteCountView.getText());
        first.itemView.performClick();
        // Clicking the row adds the no-tag token to the query.
        assertEquals("#misc #--__NO_TAG__--", picker.searchQuery);
        // a tag that begins another tag of the search is taken out alone
        picker.tagAdapter.filter.filter("linux");
        // Trace: the first "linux" adds #linux, this "lin" adds #lin, and the next "lin" takes out
        // only #lin, leaving #linux in place.
        picker.tagAdapter.filter.filter("lin");
        assertEquals("#misc #--__NO_TAG__-- #linux", picker.tagAdapter.filter.filter("lin"));

        TagAdapter tags = new TagAdapter(list.requireActivity());
        // Item 1 opens the rename dialog that the lines below answer.
        new TagMenuClickListener(tags, "linux").onClick(null, 1);
        androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input is found by walking its views.
        EditText input = firstEditText(rename.getWindow().getDecorView());
        input.setText("os");
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Link 5's tag linux became os, and news stayed.
        assertEquals(Arrays.asList("news", "os"), sorted(HistoryManager.findLink(5L).getTags()));
        // Item 2 removes the tag news from link 5 at once, with no dialog to answer.
        new TagMenuClickListener(tags, "news").onClick(null, 2);
        assertEquals(Collections.singletonList("os"), HistoryManager.findLink(5L).getTags());
    }

    /**
     * Depth-first walk that returns the first EditText in child order, or null when the tree has
     * none.
     */
    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns a sorted copy and leaves the input list as it was.
     */
    static List<String> sorted(List<String> values) {
        return values.stream().sorted().collect(Collectors.toList());
    }

    /**
     * Swiping a row moves its link from the store to the bin; undo brings it back and empties the
     * bin entry.
     */
    @Test
    public void d3_swipeMovesToTheBinAndUndoBringsItBack() throws Exception {
        LinkListFragment list = openList();
        // Drags row 5's view across the list with real touch events.
        Touch.swipe(list.recyclerView, row(list, 5L).itemView, -1);
        // the undo is kept as first seen: an idle may run the snackbar's frames past its timeout
        View[] undo = new View[1];
        waitFor(() -> (undo[0] = list.getActivity().findViewById(com.google.android.material.R.id.snackbar_action)) != null);
        // The link must be gone from both the store and the adapter.
        waitFor(() -> HistoryManager.findLink(5L) == null && list.adapter.links.size() == 2);
        // the drag is no tap: no pager opens
        assertTrue(navigations.isEmpty());
        LinkDeleted deleted = binned(5L);
        assertNotNull(deleted);
        // a link that came from the server waits in the bin to be deleted there on the next sync
        assertEquals(LinkDeleted.UNSYNCED, deleted.getStatus());
        // Clicks the kept undo view, which brings the link back.
        undo[0].performClick();
        waitFor(() -> HistoryManager.findLink(5L) != null && list.adapter.links.size() == 3);
        assertEquals("Linux kernel news", HistoryManager.findLink(5L).getTitle());
        // The bin entry must be removed as well.
        waitFor(() -> binned(5L) == null);
        assertNull(binned(5L));

        // a swipe that ends after the list lost its row deletes nothing
        int last = list.adapter.links.size() - 1;
        // The swipe result is taken for the last row while that row still exists. Its link is then
        // removed from the store directly, so when performAction runs, the row it named is gone.
        SwipeResultAction late = list.adapter.onSwipeItem(row(list, list.adapter.links.get(last).getId()), last, SwipeableItemConstants.RESULT_SWIPED_LEFT);
        HistoryManager.linkBox().remove(list.adapter.links.get(last).getId());
        waitFor(() -> list.adapter.links.size() == 2);
        late.performAction();
        // The sleep gives any background delete time to run. A count of 2 means only the link
        // removed directly is gone.
        Thread.sleep(300);
        assertEquals(2, HistoryManager.count());
    }

    /**
     * The floating action button's tag follows searches, its own clicks and how far the list is
     * dragged.
     */
    @Test
    public void d1_fabFollowsTheListPosition() throws Exception {
        // Ids 20 to 31 add 12 links tagged t, so the list holds 15.
        for (long id = 20; id < 32; id++) {
            HistoryManager.linkBox().put(new Link(id, "https://x.example/" + id, "Link " + id, "", false, Arrays.asList("t")));
        }
        LinkListFragment list = openList(15);
        Main main = (Main) list.requireActivity();
        RecyclerView rows = list.recyclerView;
        LinearLayoutManager shown = (LinearLayoutManager) rows.getLayoutManager();
        // finger drags up the list until the last tagged link is in view, then a tap on its tag:
        // the list narrows to the tag, scrolls far down to it
        Link far = list.adapter.links.stream().filter(l -> l.getTags().contains("t")).reduce((a, b) -> b).get();
        // +1 for the header row.
        int farRow = list.adapter.findPosition(far.getId()) + 1;
        // At most five drags, stopping once the row is fully visible.
        for (int i = 0; i < 5 && shown.findLastCompletelyVisibleItemPosition() < farRow; i++) {
            Touch.drag(rows, rows.getHeight() - 10, rows.getHeight() / 2);
        }
        TextView tags = ((LinkListAdapter.BaseViewHolder) rows.findViewHolderForAdapterPosition(farRow)).tagsView;
        Layout layout = tags.getLayout();
        // Taps 2 px right of the text start and 2 px above the first line's baseline, inside the
        // first tag's text.
        Touch.tap(tags, tags.getTotalPaddingLeft() + 2, tags.getTotalPaddingTop() + layout.getLineBaseline(0) - 2);
        // The button's tag is polled until it reads 0.
        waitFor(() -> (int) main.fab.getTag() == 0);
        assertEquals("#t", list.getSearchQuery());
        assertEquals(0, (int) main.fab.getTag());
        main.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) main.fab.getTag());
        // a finger drag up the list past row 10 switches it, dragging back to the top switches it back
        for (int i = 0; i < 2; i++) Touch.drag(rows, rows.getHeight() - 10, 10);
        assertEquals(0, (int) main.fab.getTag());
        for (int i = 0; i < 2; i++) Touch.drag(rows, 10, rows.getHeight() - 10);
        assertEquals(1, (int) main.fab.getTag());
    }

    /**
     * Each operator narrows to the links from setUp. intitle ignores case: "two words" matches
     * "Two words here". Two tags must both be present, so no link matches "#linux #misc". An empty
     * search returns all three.
     */
    @Test
    public void queryRulesEachOperatorNarrowsToItsLinks() {
        assertEquals(Arrays.asList(5L), ids("inurl:kernel"));
        assertEquals(Arrays.asList(6L), ids("intitle:\"two words\""));
        assertEquals(Arrays.asList(5L), ids("indesc:cheap"));
        assertEquals(Arrays.asList(5L), ids("#news"));
        assertEquals(Arrays.asList(7L), ids("#"));
        assertTrue(ids("#linux #misc").isEmpty());
        assertEquals(Arrays.asList(5L), ids("news kernel"));
        assertEquals(Arrays.asList(5L, 6L, 7L), ids(""));
    }

    /**
     * The bin entry for the link id, or null when there is none.
     */
    LinkDeleted binned(long id) {
        return LinkDeletedUtils.getDeletedBox().query(LinkDeleted_.id.equal(id)).build().findFirst();
    }

    /**
     * Runs the built query straight on the store, without the list, and returns the ids sorted.
     */
    List<Long> ids(String search) {
        return LinkViewModel.buildQuery(search).find().stream().map(Link::getId).sorted().collect(Collectors.toList());
    }
}
