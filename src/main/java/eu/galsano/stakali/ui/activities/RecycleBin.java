/*
 * Shows the deleted links stored in ObjectBox as a searchable, swipeable list. The current
 * SearchOptions lives in the view model's queryData. Each new value is saved as the last local
 * query and rebuilds the ObjectBox live query. listObserver pushes that query's results into
 * DeletedLinksAdapter, an open detail fragment and LoadingAdapter's header. Pull to refresh
 * requests a sync. The delete menu item asks for confirmation before DeleteConfirmListener runs
 * its transaction. Between onStart and onStop, EventBus posts stop the refresh spinner, open links
 * and redraw the row of a changed link.
 */
package eu.galsano.stakali.ui.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.LinkDeleted_;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LinkDeletedUtils;
import unnamed.DeletedLinksAdapter;
import unnamed.LoadingAdapter;
import unnamed.LinkTextUtils;
import unnamed.RecycleBinViewModel;
import unnamed.LinkDeletedDiffCallback;
import unnamed.EmptyViewListener;
import unnamed.LinkEvent;
import unnamed.LinkDeletedDetailFragment;
import unnamed.SyncStateEvent;
import unnamed.ContextUtils;
import unnamed.MainLayoutBinding;
import unnamed.SearchOptions;
import unnamed.SearchQuery;
import unnamed.AppComponent;
import unnamed.LinkStatusUpdater;
import unnamed.LinkOpener;
import unnamed.DialogHolder;
import unnamed.OpenLinkEvent;

public class RecycleBin extends AppCompatActivity {

    /**
     * Action code that loadStateListener treats as a request to reset the search to the default
     * options.
     */
    public static final int NONE = 0;
    /**
     * Kept across configuration changes; it holds the search options and the live query built from
     * them.
     */
    public RecycleBinViewModel viewModel;
    public Context context;

    /**
     * Mirrors viewModel.linksData. onCreate and queryObserver assign both together, and
     * listObserver is attached to this one.
     */
    public ObjectBoxLiveData<LinkDeleted> liveData;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public LoadingAdapter concatAdapter;
    public DeletedLinksAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SearchView searchView;
    public LinearSmoothScroller smoothScroller;
    public LinkOpener eventHandler;
    public AutoCompleteTextView searchText;
    // for saved state
    public Parcelable listState;

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        MainLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_links_deleted);
        context = getApplicationContext();
        setSupportActionBar(binding.toolbarLayout.toolbar);

        // Restore layoutmanager's state
        if (savedInstanceState != null) {
            // Applied and then cleared by listObserver when the first list arrives.
            listState = savedInstanceState.getParcelable("BUNDLE_LIST_STATE_KEY");
        }

        // Pass in the ViewModelStore, ViewModelProvider.Factory, and CreationExtras params
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        // The key mirrors the default key ViewModelProvider.get(Class) uses, so the same instance
        // is returned across recreations. A class without a qualified name cannot be keyed and is
        // rejected.
        KClass modelClass = Reflection.getOrCreateKotlinClass(RecycleBinViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), RecycleBinViewModel.class);
        // queryData is null only the first time this view model is used. A recreated activity
        // reuses the existing search options and live query.
        if (viewModel.queryData == null) {
            viewModel.queryData = new MutableLiveData<>();
            viewModel.queryData.setValue(new SearchOptions());
            Query<LinkDeleted> query = LinkDeletedUtils.buildQuery(new SearchOptions());
            viewModel.linksData = new ObjectBoxLiveData<>(query);
        }
        liveData = viewModel.linksData;
        // Because queryData already holds a value, queryObserver fires once the activity starts.
        // It swaps in a live query built from that value and moves listObserver onto it.
        liveData.observe(this, listObserver);
        viewModel.queryData.observe(this, queryObserver);

        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // The spinner stays on until a SyncStateEvent or LinkEvent turns it off.
                    swipeRefresh.setRefreshing(true);
                    LinkStatusUpdater.requestSync(context, "SyncService.EXTRA_FROM_USER");
                }
            }
        );

        EmptyViewListener loadStateListener = new EmptyViewListener() {
            @Override
            public final void onAction(int type) {
                // Action 0, a tap on the list's header, resets the query to the default.
                if (type == NONE) {
                    viewModel.setQuery(new SearchOptions()); // initial query
                }
            }
        };

        recyclerView = binding.recyclerView;
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        AppComponent appComponent = ((App) getApplication()).getAppComponent();
        adapter = new DeletedLinksAdapter(
                this, binding.getRoot(), appComponent, getSupportFragmentManager());

        RecyclerViewSwipeManager swipeManager = new RecyclerViewSwipeManager();
        // The swipe manager wraps the adapter and LoadingAdapter wraps that again. The
        // RecyclerView's adapter is therefore LoadingAdapter, while the rows still come from
        // DeletedLinksAdapter.
        RecyclerView.Adapter wrappedAdapter = swipeManager.createWrappedAdapter(adapter);
        concatAdapter = new LoadingAdapter(this, wrappedAdapter,
                false, loadStateListener, null);

        recyclerView.setAdapter(concatAdapter);
        swipeManager.attachRecyclerView(recyclerView);

        recyclerView.setHasFixedSize(true);
        smoothScroller = new LinearSmoothScroller(context);
        recyclerView.addOnScrollListener(new ScrollListener());
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public final Observer<List<LinkDeleted>> listObserver = new Observer<List<LinkDeleted>>() {
        @Override
        public final void onChanged(List<LinkDeleted> list) {
            DeletedLinksAdapter deletedAdapter = adapter;
            // On the first delivery links is still null, so the whole list is inserted at once.
            if (deletedAdapter.links == null) {
                deletedAdapter.links = list;
                deletedAdapter.notifyItemRangeInserted(0, list.size());
            } else if (Math.abs(list.size() - deletedAdapter.links.size()) > 5) {
                // large changes: replace the whole range instead of animating each item
                deletedAdapter.notifyItemRangeRemoved(0, deletedAdapter.links.size());
                deletedAdapter.links = list;
                deletedAdapter.notifyItemRangeInserted(0, list.size());
            } else {
                // Only size changes of 5 or less reach DiffUtil. Going from 10 to 14 rows is
                // diffed item by item, while 10 to 17 differs by 7 and takes the full remove and
                // insert path above.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LinkDeletedDiffCallback(list, deletedAdapter.links));
                // need to set AFTER calculate updates
                deletedAdapter.links = list;
                diffResult.dispatchUpdatesTo(deletedAdapter);
            }
            // An open detail view is reloaded from the box by internal id so it shows the row's
            // current data. If no row matches, it keeps the link it already had.
            LinkDeletedDetailFragment itemDetail = deletedAdapter.detailFragment;
            if ((null != itemDetail) && (itemDetail.isVisible())) {
                if (itemDetail.isAdded()) {
                    // Reload
                    long id = itemDetail.link.getInternalId();
                    QueryBuilder<LinkDeleted> builder = LinkDeletedUtils.getDeletedBox().query();
                    builder.equal(LinkDeleted_.internalId, id);
                    LinkDeleted found = builder.build().findFirst();
                    if (null != found) {
                        itemDetail.link = found;
                        itemDetail.bindLinkData();
                        itemDetail.binding.progress.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // The header gets the current search text and the number of rows in the new list.
            concatAdapter.updateSearch(new SearchQuery(viewModel.queryData.getValue().query));
            concatAdapter.countText = "" + list.size();
            // listState is cleared once restored, so a later update keeps the scroll position.
            if (null != listState) {
                layoutManager.onRestoreInstanceState(listState);
                listState = null;
            }
        }
    };

    /**
     * A new search keeps its text as the last local query and lists what matches it.
     */
    public final Observer<SearchOptions> queryObserver = new Observer<SearchOptions>() {
        @Override
        public final void onChanged(SearchOptions query) {
            // The text is saved so expanding the search field later can restore it. The observer
            // leaves the old live data before the swap, otherwise the old query's results would
            // keep reaching the adapter. The view model gets the new live data too, so a
            // recreation reuses it.
            ContextUtils.getPreferences(context).edit()
                    .putString(context.getString(R.string.pref_local_query), query.query).apply();
            liveData.removeObserver(listObserver);
            viewModel.linksData = new ObjectBoxLiveData<>(LinkDeletedUtils.buildQuery(query));
            liveData = viewModel.linksData;
            liveData.observe(RecycleBin.this, listObserver);
        }
    };

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recycle_bin, menu);
        final MenuItem action = menu.findItem(R.id.action_search);
        action.setOnActionExpandListener(
            new MenuItem.OnActionExpandListener() {
                @Override
                public final boolean onMenuItemActionExpand(MenuItem item) {
                    // With no active search text, the last saved local query becomes the search
                    // again. Otherwise the current text is put back into the field.
                    if (TextUtils.isEmpty(getSearchQuery())) {
                        String query = ContextUtils.getPreferences(context)
                                .getString(context.getString(R.string.pref_local_query), "");
                        if (!TextUtils.isEmpty(query)) {
                            viewModel.setQuery(new SearchOptions(query));
                        }
                    } else {
                        String query = getSearchQuery();
                        if (null != searchView) {
                            // Posted so the text is set after the expansion is handled; false sets
                            // it without submitting.
                            searchView.post(() -> searchView.setQuery(query, false));
                        }
                    }
                    return true;
                }

                @Override
                public final boolean onMenuItemActionCollapse(MenuItem item) {
                    // Collapsing returns to the default search, which queryObserver then also
                    // saves as the last local query.
                    viewModel.setQuery(new SearchOptions());
                    return true;
                }
            }
        );
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) action.getActionView();

        // remove the left margin of the search field
        LinearLayout containerLayout = searchView.findViewById(androidx.appcompat.R.id.search_edit_frame);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        // The margin is changed on the layout params object the search frame already holds.
        params.leftMargin = 0;
        searchView.setQueryHint(context.getString(R.string.search_bookmarks));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(queryListener);

        // Get autoCompleteTextView from searchView to set dynamic dropdown width
        searchText = searchView
                .findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setThreshold(1); // 2 by default
        // Widen the dropdown and anchor it to the toolbar
        View dropDownAnchor = searchView.findViewById(searchText.getDropDownAnchor());
        if (dropDownAnchor != null) {
            dropDownAnchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // This is reapplied on every layout change because the anchor's size can
                    // change.
                    searchText.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    searchText.setDropDownAnchor(R.id.toolbar);
                }
            });
        }

        ImageView searchClose = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        searchClose.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // reset search view
                    EditText et = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                    // The field is cleared before the query is reset, so the visible text and the
                    // listed results agree.
                    et.setText("");
                    viewModel.setQuery(new SearchOptions()); // back to default search
                }
            }
        );
        return true;
    }

    public final SearchView.OnQueryTextListener queryListener
            = new SearchView.OnQueryTextListener() {
                @Override
                public final boolean onQueryTextChange(final String query) {
                    // Typing alone does not change the list; only a submitted search does.
                    return false;
                }

                @Override
                public final boolean onQueryTextSubmit(String query) {
                    searchView.clearFocus();
                    // Returning false leaves the submit to SearchView's default handling. With the
                    // searchable info set above, that sends an ACTION_SEARCH intent, and onResume
                    // applies the query extra of such an intent.
                    return false;
                }
    };

    /**
     * Returns an empty string when the view model is not yet set or holds no search options.
     */
    public final String getSearchQuery() {
        if (null == viewModel) {
            return "";
        }
        SearchOptions query = viewModel.queryData.getValue();
        return (null == query) ? "" : query.query;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removed explicitly because the live data belongs to the view model, which can outlive
        // this activity. Clearing the adapter detaches the wrapped adapters from the RecyclerView.
        if (null != liveData && null != listObserver) {
            liveData.removeObserver(listObserver);
        }
        if (null != recyclerView) {
            recyclerView.setAdapter(null);
            recyclerView.clearOnScrollListeners();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncStateEvent event) {
        // Any sync state change stops the spinner started by pull to refresh.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets onResume see a new ACTION_SEARCH intent and its query extra.
        setIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.delete:
                // Both buttons share deleteDialogListener, and DeleteConfirmListener acts only on
                // the positive one.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.deleted_list_title);
                builder.setMessage(R.string.delete_confirmation);
                builder.setPositiveButton(android.R.string.yes, deleteDialogListener);
                builder.setNegativeButton(android.R.string.no, deleteDialogListener);
                Dialog dialog = builder.create();
                dialog.show();
                deleteDialogListener.clearOnDetach(dialog);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Created once per activity and reused for every delete dialog it shows.
     */
    public final DialogHolder deleteDialogListener = DialogHolder.wrap(
        new DeleteConfirmListener()
    );

    @Override
    public final void onPause() {
        super.onPause();
        // Pull to refresh is off while the activity is paused and turned back on in onResume.
        swipeRefresh.setEnabled(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        swipeRefresh.setEnabled(true);
        Intent intent = getIntent();
        if ((null != intent) && (null != intent.getAction())) {
            if (intent.getAction().equals(Intent.ACTION_SEARCH)) {
                // The extra is removed after use, so a later resume with the same intent does not
                // apply the search again.
                String query = intent.getStringExtra("query");
                if (null != query) {
                    viewModel.setQuery(new SearchOptions(query));
                    intent.removeExtra("query");
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Kept in the field as well and put in the bundle, where onCreate reads it back after
        // recreation.
        listState = layoutManager.onSaveInstanceState();
        savedInstanceState.putParcelable(
            "BUNDLE_LIST_STATE_KEY", listState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus events reach the subscriber methods only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenLinkEvent event) {
        if (null == eventHandler) {
            eventHandler = new LinkOpener(this);
        }
        eventHandler.openLink(event, this.findViewById(android.R.id.content));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LinkEvent event) {
        // A LinkEvent with id -1 only shows its status message. Otherwise a linear scan finds the
        // row with that id and redraws it. For example, id 42 at position 3 calls
        // notifyItemChanged(3), and an id not in the list changes nothing.
        LinkTextUtils.showStatusMessage(event, recyclerView);
        if (event.linkId != -1L) {
            int listIndex = -1;
            long linkId = event.linkId;
            if ((linkId != -1L) && (adapter.links != null)) {
                int counter = 0;
                for (LinkDeleted link : adapter.links) {
                    if (link.getId() == linkId) {
                        listIndex = counter;
                        break;
                    }
                    ++counter;
                }
            }
            if (listIndex != -1) {
                adapter.notifyItemChanged(listIndex);
            }
        }
        // The refresh spinner is stopped for every LinkEvent, whether or not a row matched.
        swipeRefresh.setRefreshing(false);
    }
}
