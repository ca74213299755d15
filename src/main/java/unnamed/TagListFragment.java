/*
 * Full-screen dialog that lists tags from TagViewModel and lets the user toggle them in a search
 * query. The "search" argument is rewritten so a bare # becomes a sentinel term, tag taps add or
 * remove "#tag" terms, and Done turns the sentinel back into # and posts the query as a sticky
 * TagSearchEvent if it changed. Refresh comes from two paths: swipe-to-refresh enqueues a
 * SyncService tag fetch, and the refresh menu item asks the view model and requests a scroll to
 * the top on the next list delivery.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Data;

import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Tag;
import eu.galsano.stakali.services.SyncService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class TagListFragment extends DialogFragment {

    public Context appContext;
    public String untaggedLabel;
    public LinearLayoutManager layoutManager;
    public FragmentDialogTagsBinding binding;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public TagViewModel viewModel;
    public LiveData<List<Tag>> tagsLiveData;
    public TagPickerAdapter tagAdapter;
    public String initialSearchQuery, searchQuery;
    /**
     * Set by the refresh menu item and cleared by the observer after scrolling, so the scroll
     * waits for fresh data.
     */
    public boolean scrollToTopPending = false;

    public final Observer tagsObserver = new Observer() {
        @Override
        @SuppressWarnings("unchecked")
        public void onChanged(Object value) {
            List<Tag> tags = (List<Tag>) value;
            long untaggedCount = HistoryManager.countUntagged();
            // Only a positive count of untagged links puts their row at position 0. Zero leaves
            // the list as delivered.
            if (untaggedCount > 0) {
                // Adds the synthetic row to the delivered list itself, so the adapter and the diff
                // both see it.
                tags.add(0, new Tag(untaggedLabel, untaggedCount));
            }

            // First delivery inserts the whole range. Later deliveries whose size differs by more
            // than 5 rebind everything; smaller changes are diffed. Example: 10 old rows and 17
            // new gives 7, a full rebind; 12 new gives 2, a DiffUtil pass.
            if (tagAdapter.items == null) {
                tagAdapter.items = tags;
                tagAdapter.notifyItemRangeInserted(0, tags.size());
            } else {
                int diff = tags.size() - tagAdapter.items.size();
                if (Math.abs(diff) > 5) {
                    tagAdapter.items = tags;
                    tagAdapter.notifyDataSetChanged();
                } else {
                    // The diff runs against the old items before they are replaced, so the
                    // dispatched moves and changes describe old to new.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new TagDiffCallback(tags, tagAdapter.items));

                    tagAdapter.items = tags;
                    result.dispatchUpdatesTo(tagAdapter);
                }
            }

            if (scrollToTopPending) {
                layoutManager.scrollToPosition(0);
                scrollToTopPending = false;
            }
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_tags, container, true);
        untaggedLabel = getString(R.string.label_untagged);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        if (tagsObserver != null) {
            // The observer is tied to the fragment's lifecycle, not the view's, so it is removed
            // here by hand when the view goes.
            tagsLiveData.removeObserver(tagsObserver);
        }
        super.onDestroyView();

        searchView = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (searchMenuItem != null) {
            searchMenuItem.collapseActionView();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final Context context = requireContext();
        appContext = context.getApplicationContext();

        // The argument bundle must hold a non-null "search" string, since the next lines call
        // methods on it.
        searchQuery = getArguments().getString("search");

        // Bare # terms are marked with a sentinel: a whole-query # or a trailing " #" get it
        // appended, and every "# " inside becomes "#--__NO_TAG__-- ". Example: "food # x" becomes
        // "food #--__NO_TAG__-- x".
        if (searchQuery.equals("#")) {
            searchQuery = SpannableUtils.appendAll(new StringBuilder(), searchQuery, "--__NO_TAG__--");
        } else if (searchQuery.endsWith(" #")) {
            searchQuery = SpannableUtils.appendAll(new StringBuilder(), searchQuery, "--__NO_TAG__--");
        } else {
            searchQuery = searchQuery.replace("# ", "#--__NO_TAG__-- ");
        }
        // Saved after the rewrite so Done compares both queries in the same form.
        initialSearchQuery = searchQuery;

        final TagFilter filter = new TagFilter() {
            @Override
            public String filter(String item) {
                // An empty item returns the query unchanged. Example with query "#a #b": item "c"
                // gives "#a #b #c", item "B" matches "#b" case-insensitively and leaves "#a". With
                // an empty query, item "c" gives "#c".
                if (item.length() > 0) {
                    item = "#".concat(item);
                    if (!TextUtils.isEmpty(searchQuery)) {
                        // 1: tag not yet in the query, 2: tag already in the query
                        int match = 1;
                        for (String queryTag : searchQuery.trim().split(" ")) {
                            if (queryTag.equalsIgnoreCase(item)) {
                                match = 2;
                                break;
                            }
                        }
                        switch (match) {
                            case 1:
                                searchQuery = searchQuery + " " + item;
                                break;
                            case 2:
                                // Literal, case-insensitive removal of every occurrence as a
                                // whole term, then trimmed.
                                searchQuery = searchQuery.replaceAll("(?i)(?<!\\S)" + Pattern.quote(item) + "(?!\\S)", "").trim();
                                break;
                        }
                    } else {
                        searchQuery = item;
                    }
                }
                return searchQuery;
            }
        };

        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the tag filter, the two item colors and the rewritten starting query.
        tagAdapter = new TagPickerAdapter(
                filter,
                ContextCompat.getColor(context, R.color.accentItemText),
                ContextCompat.getColor(context, R.color.textSecondary),
                searchQuery
        );
        binding.recyclerView.setAdapter(tagAdapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Must run after the adapter and layout manager exist, because the tags observer it
        // registers uses both.
        initViewModel();

        // A user pull enqueues a tag fetch marked as coming from the user. The spinner is switched
        // off through the view model's searchEvents, observed in initViewModel.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("SyncService.EXTRA_FROM", "SyncService.EXTRA_FROM_USER");
            Data data = new Data.Builder().putAll(extras).build();
            SyncService.enqueueAction(appContext, "SyncService.EXTRA_ACTION_FETCH_TAGS", data);
        });

        Toolbar toolbar = binding.includeToolbar.toolbar;
        toolbar.inflateMenu(R.menu.tags);
        toolbar.setTitle(R.string.action_quick_search);
        // The listener always returns false, whichever item was clicked.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_refresh:
                        viewModel.refresh();
                        scrollToTopPending = true;
                        break;
                    case R.id.action_search:
                        // The SearchView is configured each time the search item is clicked,
                        // wiring it to searchListener.
                        searchMenuItem = menuItem;
                        searchView = (SearchView) searchMenuItem.getActionView();
                        searchView.setQueryHint(appContext.getString(R.string.tag_search_hint));
                        searchView.setFocusable(false);
                        searchView.setMaxWidth(Integer.MAX_VALUE);
                        searchView.setOnQueryTextListener(searchListener);
                        break;
                    case R.id.action_done:
                        // Nothing is posted when the query is unchanged. Otherwise the sentinel is
                        // turned back into a bare # in the same three forms used on entry, and the
                        // event is posted sticky, so a subscriber that registers later still
                        // receives it. The dialog is dismissed either way.
                        if (!initialSearchQuery.equals(searchQuery)) {
                            if (searchQuery.equals("#--__NO_TAG__--")) {
                                searchQuery = "#";
                            } else if (searchQuery.endsWith(" #--__NO_TAG__--")) {
                                searchQuery = searchQuery.replace(" #--__NO_TAG__--", " #");
                            } else {
                                searchQuery = searchQuery.replace("#--__NO_TAG__-- ", "# ");
                            }
                            TagSearchEvent event = new TagSearchEvent();
                            event.query = searchQuery;
                            EventBus eventBus = EventBus.getDefault();
                            eventBus.postSticky(event);
                        }
                        dismiss();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses SearchDialog, which closes on any touch that reaches the dialog itself, on top of
        // closing on outside touches.
        SearchDialog dialog = new SearchDialog(requireActivity(), R.style.DialogFullScreenTheme);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Builds the provider from the fragment's own store, default factory and creation extras. It
     * uses the same "DefaultKey:" plus qualified-name key the default lookup uses, so the same
     * TagViewModel instance is returned for this store.
     */
    public final void initViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass<TagViewModel> modelClass = Reflection.getOrCreateKotlinClass(TagViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), TagViewModel.class);

        // Runs on every call, so each onViewCreated initializes the view model again.
        viewModel.initialize();

        tagsLiveData = viewModel.tags;
        tagsLiveData.observe(this, tagsObserver);

        // Each value from searchEvents sets the swipe-refresh spinner on or off.
        viewModel.searchEvents.observe(this, refreshing -> binding.swipeRefreshLayout.setRefreshing(refreshing));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Each typed query starts a view-model search; submitting only drops focus.
     */
    public final SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public final boolean onQueryTextChange(String query) {
            // Returning false from both callbacks leaves the SearchView's default handling in
            // place.
            viewModel.search(query);
            return false;
        }

        @Override
        public final boolean onQueryTextSubmit(String query) {
            searchView.clearFocus();
            return false;
        }
    };

    public final class SearchDialog extends AppCompatDialog {

        public SearchDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dismiss();
            return super.onTouchEvent(event);
        }
    }
}
