package unnamed;

import android.app.Activity;
import android.app.SearchManager;
import android.provider.SearchRecentSuggestions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.turingtechnologies.materialscrollbar.DateAndTimeIndicator;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.model.objectbox.LinkContent_;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class LinkListFragment extends Fragment implements LinkListAdapter.ActionListener {

	public FragmentLinksBinding binding;
	public RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;
	public SearchView searchView;
		public SwipeRefreshLayout swipeRefresh;
	public LinkViewModel viewModel;
	public SearchFragment searchDialog;

	public ObjectBoxLiveData<LinkContent> contentData;
	public ObjectBoxLiveData<Link> linksData;

	public AutoCompleteTextView searchTextView;
	public int viewMode;
	public Context context;
	public LinkListAdapter adapter;
	public LoadingAdapter concatAdapter;
	public int fabState = 1;
	public Parcelable listState;
	public long pendingScrollId = -1;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			//Check if the preferences were changed (by the app themselves) first with intent extra
			if (intent != null && intent.getBooleanExtra("RELOAD_PREFS", false)) {
				//Refresh the adapter with the new settings loaded into variables
				int oldIconSize = adapter.iconStyle;
				// The old size is read before loadPreferences runs, so the comparison sees the
				// size in use before the reload.
				int newIconSize = ContextUtils.getReaderIconStyle(context);

				adapter.loadPreferences();

				if (!ContextUtils.isAnimationEnabled(context)) {
					recyclerView.setLayoutAnimation(null);
				}
				//Check if we changed Icon Size to notify the adapter for the change to have any effect
				if (oldIconSize != newIconSize) {
					// A full rebind is only forced when the icon size differs; other settings
					// apply as items bind.
					adapter.notifyDataSetChanged();
				}
				//Update the list with the stored View Mode
				setViewMode(ContextUtils.getLayoutMode(context));
			}
			else {
				//Update list in case View Mode was changed
				setViewMode(ContextUtils.getLayoutMode(context));
			}
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// Paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.fragment_link_list_menu, menu);

		final MenuItem tagItem = menu.findItem(R.id.toolbar_addLink);
		final MenuItem themeItem = menu.findItem(2131296372);
		final MenuItem changeViewItem = menu.findItem(R.id.action_change_view);

		MenuItem searchItem = menu.findItem(R.id.action_search);
		searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
				//Update title with latest query
				updateTitle();

				// Restores the three items hidden while the search was expanded.
				tagItem.setVisible(true);
				themeItem.setVisible(true);
				changeViewItem.setVisible(true);

				return true;
			}

			@Override
			public final boolean onMenuItemActionExpand(MenuItem menuItem) {
				//Remove layout transition to prevent NavigationDrawerActivity Toolbar from animating
				if (getActivity() != null) {
					ViewGroup toolbar = ((NavigationDrawerActivity) getActivity()).toolbar;
					if (toolbar != null) {
						toolbar.setLayoutTransition(null);
					}
				}
				//If there is no query in the list, then use the last saved query if any
				if (TextUtils.isEmpty(getSearchQuery())) {
					// The saved search is only applied when it is not empty.
					String currentQuery = ContextUtils.getPreferences(context)
							.getString(context.getString(R.string.saved_search), "");

					//If the query isn't empty, set it
					if (!TextUtils.isEmpty(currentQuery)) {
						viewModel.setSearch(new SearchQuery(currentQuery));
					}
				}
				//If there is another query, show that instead
				else {
					final String query = getSearchQuery();
					//Set query in search box after the search view has been laid out
					if (searchView != null) {
						// Posted so the text is set after the expanded SearchView is laid out.
						searchView.post(() -> searchView.setQuery(query, false));
					}
				}
				tagItem.setVisible(false);
				themeItem.setVisible(false);
				changeViewItem.setVisible(false);
				//Return true to expand the new item
				return true;
			}
		});

		updateTitle();

		SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
		searchView = (SearchView) searchItem.getActionView();
		//Remove search box left margin (query + icon separation)
		((LinearLayout.LayoutParams) searchView.findViewById(R.id.search_edit_frame)
				.getLayoutParams()).leftMargin = 0;

		searchView.setQueryHint(context.getString(R.string.hint_search));
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		searchView.setOnQueryTextListener(queryListener);

		//Initialize AutoCompleteTextview for SearchView
		searchTextView = searchView.findViewById(R.id.search_src_text);
		// Suggestions start after the first typed character.
		searchTextView.setThreshold(1);

		//Let the suggestions dropdown span the whole width below the app bar
		final View anchor = searchView.findViewById(searchTextView.getDropDownAnchor());
		if (anchor != null) {
			anchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					// Reapplied on every layout change of the anchor, so the dropdown keeps the
					// full width and the app bar anchor.
					searchTextView.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
					searchTextView.setDropDownAnchor(R.id.appbar);
				}
			});
		}

		ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
		//Manually listen to a search box clearing event (X) to show all entries
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Clear the Text inside box
				searchTextView.setText("");
				//Show all Links
				viewModel.setSearch(new SearchQuery());
			}
		});
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//Enable support to receive options menu
		setHasOptionsMenu(true);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_links, container, false);
		return binding.getRoot();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		//Remove content and link observers of LiveData
		if (contentData != null && contentObserver != null) {
			contentData.removeObserver(contentObserver);
		}
		if (linksData != null && linksObserver != null) {
			linksData.removeObserver(linksObserver);
		}
		//Clear Adapter to avoid leaking the fragment
		if (recyclerView != null) {
			recyclerView.setAdapter(null);
			//Release the references the list still holds
			recyclerView.clearOnScrollListeners();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public final void setUserVisibleHint(boolean visible) {
		//When shown again, scroll to the stored item position if any
		if (!visible || viewModel == null || viewModel.getScrollPosition() == -1) {
			return;
		}

		// Reached only when the hint is true and a scroll position is stored. The stored value
		// counts links, so the header adds one, e.g. stored 4 becomes adapter position 5.
		int topItemPosition = (int) (long) viewModel.getScrollPosition()
				//If we have header, add a position to account for it
				+ (adapter.hasHeader ? 1 : 0);

		if (topItemPosition != -1) {
			//Update FAB and toolbar buttons with fresh state
			updateFabState(topItemPosition);

			//Step back over the header when the target sits right below it
			if (topItemPosition == 1) {
				topItemPosition -= adapter.hasHeader ? 1 : 0;
			}
			layoutManager.scrollToPositionWithOffset(topItemPosition, 0);
		}
		//Clear position
		viewModel.setScrollPosition(-1);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.action_advanced_search:
				final String query = getSearchQuery();
				String prefill = searchView.getQuery().toString();

				//Use the SearchView text as prefill, else the list query
				if (prefill.length() <= 0) {
					prefill = query;
				}
				//Submit the text typed in the search box
				searchView.setQuery(searchView.getQuery(), true);

				SearchFragment searchFragment = new SearchFragment();
				Bundle searchArgs = new Bundle();
				searchArgs.putString("search", prefill);
				searchFragment.setArguments(searchArgs);
				searchDialog = searchFragment;
				FragmentManager fm = getParentFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				Fragment previousFragment = fm.findFragmentByTag("FRAGMENT_DIALOG_TAGS");
				//Remove any possible previous dialog
				if (previousFragment != null) {
					ft.remove(previousFragment);
				}
				ft.addToBackStack(null);
				//Finally show the fragment
				searchDialog.show(ft, "FRAGMENT_DIALOG_TAGS");
				break;

			case R.id.action_change_view:
				//Load the view mode names from resources
				String[] modeNames = getResources().getStringArray(R.array.view_mode_names);

				// viewMode indexes view_mode_names, so it must stay within the range of that
				// array.
				String original = modeNames[viewMode];
				SpannableString s = new SpannableString(original);
				s.setSpan(new StyleSpan(Typeface.BOLD), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				CharSequence[] csArray = new CharSequence[modeNames.length];
				//Iterate through each item to transform it to a charsequence which we will use
				for (int i = 0; i < modeNames.length; i++) {

					//Format selected item to be of bold typeface
					if (i == viewMode) {
						csArray[i] = s;
					}
					//If it doesn't match selected assign normal string as was before
					else {
						csArray[i] = modeNames[i];
					}
				}
				//Setup listener and display dialog
				DialogInterface.OnClickListener modeListener = new DialogInterface.OnClickListener() {

					@Override
					public final void onClick(DialogInterface dialogInterface, int selectionIndex) {
						//Set the view mode based on what the user selected
						setViewMode(selectionIndex);
					}
				};

				//Setup dialog with appropriate items and setup with listener
				builder.setItems(csArray, modeListener);
				builder.create().show();
				break;
		}
		// Returns false even for handled items, so the selection continues to other handlers.
		return false;
	}

	@Override
	public final void onPause() {
		super.onPause();
		//Disable the pull to refresh while in background
		swipeRefresh.setEnabled(false);
	}

	@Override
	public final void onPrepareOptionsMenu(Menu menu) {
		MenuItem tagItem = menu.findItem(R.id.toolbar_addLink);
		String query = getSearchQuery();

		//Check if there is a query on the list to show the tag menu item
		if (query.length() > 0) {
			tagItem.setVisible(true);
			//Check if the current search query is a saved tag
			Set<String> tags = ContextUtils.getPreferences(context).getStringSet(context.getString(R.string.key_drawer_tags), new HashSet<String>());

			if (ContextUtils.containsEntry(query, tags)) {
				tagItem.setTitle(R.string.menu_tag_delete);
			} else {
				tagItem.setTitle(R.string.menu_tag_apply);
			}
		}
		//Hide the tag menu item
		else {
			tagItem.setVisible(false);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		//Enable the pull to refresh when fragment is in front
		swipeRefresh.setEnabled(true);
		Intent receivedIntent = getActivity().getIntent();
		if (receivedIntent != null) {
			if (receivedIntent.getAction() != null && receivedIntent.getAction().equals(Intent.ACTION_SEARCH)) {
				String query = receivedIntent.getStringExtra(SearchManager.QUERY);
				if (query != null) {
					viewModel.setSearch(new SearchQuery(query));
					// the search box offers it again as a recent search
					new SearchRecentSuggestions(context, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.MODE).saveRecentQuery(query, null);
					// The extra is removed so the same SEARCH intent is not applied again on every
					// resume.
					receivedIntent.removeExtra(SearchManager.QUERY);
				}
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		//Store floating button identifier in savedInstanceState
		state.putInt("BUNDLE_ARG_FAB_ICON_STATE", this.fabState);
		//Reset item position to default
		if (viewModel != null) {
			// Cleared so that, after a restore, the list falls back to the saved list state. A
			// stored scroll position would take precedence over it.
			viewModel.setScrollPosition(-1);
		}
		//Store recyclerview list position
		if (layoutManager != null && !isRemoving()) {
			// Only stored while removing is not set, and kept in listState as well.
			state.putParcelable("BUNDLE_LIST_STATE_KEY", listState = layoutManager.onSaveInstanceState());
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Kept so the next list update restores this position when the view is shown again.
		listState = layoutManager.onSaveInstanceState();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		//Restore fab and list position in the event of a configuration change with data stored in bundle
		if (savedInstanceState != null) {
			// Defaults to 1, the same as the field's initial state.
			this.fabState = savedInstanceState.getInt("BUNDLE_ARG_FAB_ICON_STATE", 1);
			this.listState = savedInstanceState.getParcelable("BUNDLE_LIST_STATE_KEY");
		}
		// The application context is kept, so the fragment holds no reference to the activity.
		context = getContext().getApplicationContext();
		viewMode = ContextUtils.getLayoutMode(context);

		//Set up pull to refresh to request a sync
		swipeRefresh = binding.swipeRefresh;
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public final void onRefresh() {
				// The spinner only shows while pull to refresh is enabled, but a sync is requested
				// either way.
				if (swipeRefresh.isEnabled()) {
					swipeRefresh.setRefreshing(true);
				}
				LinkStatusUpdater.requestSync(context, "SyncService.EXTRA_FROM_USER");
			}
		});
		//Emptyview actions we need to override
		EmptyViewListener emptyStateListener = new EmptyViewListener() {
			@Override
			public final void onAction(int type) {
				if (type == 0) {
					//Put empty query to reset saved search
					viewModel.setSearch(new SearchQuery());
				}
			}
		};
		//Toggle the clicked tag in the list search
		TagListener tagListener = new TagListener() {
			@Override
			public final void onTagClicked(long id, String tag) {
				//Set selected id for scrolling to later
				pendingScrollId = id;
				String searchText = getSearchQuery();

				// An empty tag leaves the search unchanged, but the pending scroll id stays set.
				if (tag.length() > 0) {
					tag = "#".concat(tag);
					//Check if there is another query already present or add one if empty
					if (!TextUtils.isEmpty(searchText)) {
						// The query is split on single spaces, and the tag must match a whole
						// term, ignoring case.
						String[] terms = searchText.trim().split(" ");
						int result = 1;
						//Check if our existing tag has been already applied
						for (String term : terms) {
							if (term.equalsIgnoreCase(tag)) {
								result = 2;
								break;
							}
						}
						switch (result) {
							//Apply tag to existing query
							case 1:
								// The tag is appended with a single space, e.g. "news" becomes
								// "news #tech".
								searchText = searchText + " " + tag;
								ToastUtils.showSnackbar(recyclerView, MessageFormat.format(getString(R.string.snackbar_tag_applied), tag));
								break;
							//Remove all instances of tag from query
							case 2:
								// Pattern.quote makes the tag match literally, only as a whole term,
								// and "(?i)" removes every case variant; e.g. removing "#foo" from
								// "#Foo bar #foo #foobar" leaves " bar  #foobar", trimmed.
								searchText = searchText.replaceAll("(?i)(?<!\\S)" + Pattern.quote(tag) + "(?!\\S)", "").trim();
								ToastUtils.showSnackbar(recyclerView, MessageFormat.format(getString(R.string.snackbar_tag_removed), tag));
								break;
						}
					}
					//Add tag as the whole new list search
					else {
						ToastUtils.showSnackbar(recyclerView, MessageFormat.format(getString(R.string.snackbar_tag_applied), tag));
						searchText = tag;
					}
					viewModel.setSearch(new SearchQuery(searchText));
				}
			}
		};
		recyclerView = binding.list;
		//Initialize layoutmanager that will hold our list items
		layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		//Initialize an adapter that will hold the list references
		adapter = new LinkListAdapter(getContext(), ((App) getActivity().getApplication()).getAppComponent(), viewMode, tagListener, this);
		//Initialize the swipe manager and link it to the recyclerview
		RecyclerViewSwipeManager swipeManager = new RecyclerViewSwipeManager();
		RecyclerView.Adapter wrappedAdapter = swipeManager.createWrappedAdapter(adapter);
		//Initialize the adapter that merges header and list together
		concatAdapter = new LoadingAdapter(getContext(), wrappedAdapter, true, emptyStateListener, adapter);
		recyclerView.setAdapter(concatAdapter);
		//Attach the swipe manager to the recyclerview
		swipeManager.attachRecyclerView(recyclerView);
		RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
		//Disable the view holder change animation
		if (animator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
		}
		recyclerView.setHasFixedSize(true);
		recyclerView.setDrawingCacheEnabled(true);
		recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				//Revert to using user setting after the list has been animated once when scrolled
				adapter.animateEnabled = adapter.animateSetting;
				//Handle the list starting to settle
				if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
					recyclerView.stopScroll();
				}
			}

			@Override
			public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				//Let the FAB follow the first visible row
				EventBus.getDefault().post(new ScrollEvent());
			}
		});

		DragScrollBar dragScrollBar = binding.dragScrollBar;
		//Initialise the date indicator shown by the scroll bar
		//Attach the indicator now, or once the scroll bar is laid out
		dragScrollBar.setIndicator(new DateAndTimeIndicator(context, true, true, false, false), false);

		//Update FAB state for the current first position
		updateFabState(layoutManager.findFirstVisibleItemPosition());
		//Get the link view model, shared with the activity
		FragmentActivity activity = getActivity();
		ViewModelStore store = activity.getViewModelStore();
		ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
		CreationExtras extras = activity.getDefaultViewModelCreationExtras();
		ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
		KClass<LinkViewModel> modelClass = Reflection.getOrCreateKotlinClass(LinkViewModel.class);
		String modelName = modelClass.getQualifiedName();
		if (modelName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		// The key follows ViewModelProvider's default key format and uses the activity's store, so
		// this is the same LinkViewModel instance any other user of that key in the activity gets.
		viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), LinkViewModel.class);
		viewModel.init();

		//Apply the saved app search once on start
		if (App.savedSearchPending) {
			Context appContext = requireContext();
			if (ContextUtils.getPreferences(appContext).getString(appContext.getString(R.string.saved_app_search), "").length() > 0) {
				Context searchContext = requireContext();
				String queryOnCreate = ContextUtils.getPreferences(searchContext)
						.getString(searchContext.getString(R.string.saved_app_search), "");
				viewModel.setSearch(new SearchQuery(queryOnCreate));
				App.savedSearchPending = false;
			}
		}
		//Feed the links matching the current search into the list
		viewModel.search.observe(getViewLifecycleOwner(), search -> {
			// The previous links LiveData stops feeding the observer before the one for the new
			// search is observed, so only the current search updates the list.
			if (linksData != null) {
				linksData.removeObserver(linksObserver);
			}
			// Observed with the view lifecycle owner, so the subscription ends with the view.
			linksData = viewModel.getLinks();
			linksData.observe(getViewLifecycleOwner(), linksObserver);
		});
		//Get the content view model of this fragment
		ViewModelStore contentStore = getViewModelStore();
		ViewModelProvider.Factory contentFactory = getDefaultViewModelProviderFactory();
		CreationExtras contentExtras = getDefaultViewModelCreationExtras();
		ViewModelProvider contentProvider = new ViewModelProvider(contentStore, contentFactory, contentExtras);
		KClass<ContentViewModel> contentClass = Reflection.getOrCreateKotlinClass(ContentViewModel.class);
		String contentName = contentClass.getQualifiedName();
		if (contentName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		// This model lives in the fragment's own store, so its query survives view recreation but
		// is not shared with the activity.
		ContentViewModel contentViewModel = contentProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(contentName), ContentViewModel.class);
		//Query the contents with status 2, ordered by update
		if (contentViewModel.contents == null) {
			QueryBuilder<LinkContent> builder = App.instance.boxStore.boxFor(LinkContent.class).query();
			builder.equal(LinkContent_.status, LinkContent.COMPLETED);
			builder.order(LinkContent_.updated, QueryBuilder.DESCENDING);
			Query<LinkContent> query = builder.build();
			contentViewModel.contents = new ObjectBoxLiveData<>(query);
		}
		//Observe contents to select the latest completed one in the list
		contentData = contentViewModel.contents;
		contentData.observe(getViewLifecycleOwner(), contentObserver);
		//Remove the layout animation if animations are disabled
		if (!ContextUtils.isAnimationEnabled(context)) {
			recyclerView.setLayoutAnimation(null);
		}
	}

	/**
	 * Never returns null from here; "" stands for no view model or no search yet.
	 */
	public final String getSearchQuery() {
		if (viewModel == null) {
			return "";
		}
		if (viewModel.search.getValue() == null) {
			return "";
		}
		return viewModel.search.getValue().query;
	}

	public final Observer<List<Link>> linksObserver = new Observer<List<Link>>() {
		@Override
		public final void onChanged(List<Link> links) {
			// Scroll targets are tried in a fixed order: a clicked tag's item, then an item id
			// named by the search, then a stored scroll position, then the saved list state. Only
			// the first one present is used.
			ScrollState scrollState = null;
			//Use a copy of the links held by the view model if there is one
			List<Link> newLinks = viewModel.getLinksCopy(links.size());
			if (newLinks != null) {
				links = new ArrayList<>(newLinks);
			}
			//Remember where the item of a clicked tag is shown, to scroll back to it
			if (pendingScrollId != -1) {
				LinearLayoutManager listLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int offset = adapter.hasHeader ? 1 : 0;
				View topView = listLayoutManager.findViewByPosition(adapter.findPosition(pendingScrollId) + offset);
				//Reset offset since we are using it now
				offset = 0;
				//Get actual offset from the top if we are not returning null
				if (topView != null) {
					offset = topView.getTop();
				}
				scrollState = new ScrollState(offset, pendingScrollId);
				//Empty pending id
				pendingScrollId = -1;
			}

			// A list that arrives with no previous one is inserted whole; a size change of more
			// than 5 (e.g. 20 to 26 links) replaces the whole range instead of diffing; smaller
			// changes go through DiffUtil.
			if (adapter.links == null) {
				adapter.links = links;
				//Add every item to the adapter since it's still an empty list
				adapter.notifyItemRangeInserted(0, links.size());
			} else if (Math.abs(links.size() - adapter.links.size()) > 5) {
				//Remove every item from adapter since there is a large difference between lists
				adapter.notifyItemRangeRemoved(0, adapter.links.size());
				// The old range is removed while adapter.links still holds the old list, so the
				// removal count matches what the adapter showed; only then is the new list stored.
				adapter.links = links;
				//Add every item again to the adapter
				adapter.notifyItemRangeInserted(0, links.size());
			} else {
				//Calculate item difference between lists
				DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LinkDiffCallback(links, adapter.links));
				//Store the new list
				adapter.links = links;
				//Notify adapter of list changes
				diffResult.dispatchUpdatesTo(adapter);
			}

			//Notify the header adapter of the current search
			concatAdapter.updateSearch(viewModel.search.getValue());
			//Replace previous text number stored for list size in Adapter with an updated one
			concatAdapter.countText = "" + links.size();

			//If there was a scrollstate, scroll to it after finishing list population
			if (scrollState != null) {
				applyScrollState(scrollState);
				//If the search names an item, scroll list to it and clear it
			} else if ((viewModel.search.getValue() != null ? (int) viewModel.search.getValue().itemId : -1) != -1) {
				long itemId = viewModel.search.getValue() != null ? (int) viewModel.search.getValue().itemId : -1;
				// Positions are counted in list items, so the header adds one to the adapter
				// position of a found item.
				int itemPosition = adapter.findPosition(itemId);

				if (itemPosition != -1) {
					itemPosition += adapter.hasHeader ? 1 : 0;
					//Update FAB and toolbar buttons with fresh state
					updateFabState(itemPosition);

					//Step back over the header when the target sits right below it
					if (itemPosition == 1) {
						// With a header, a target at adapter position 1 (the first link) becomes
						// 0, so the header stays in view; e.g. position 0 plus header gives 1,
						// which is then scrolled to as 0.
						itemPosition -= adapter.hasHeader ? 1 : 0;
					}
					layoutManager.scrollToPositionWithOffset(itemPosition, 0);
				}
				//Clear the item since we already used it
				if (viewModel.search.getValue() != null) {
					// Cleared so later list updates for the same search do not scroll to the item
					// again.
					viewModel.search.getValue().itemId = -1L;
				}
				//If there is a new position, scroll list to it and clear it
			} else if (viewModel.getScrollPosition() != -1) {
				//Get position from viewmodel and apply sum with header if present to get actual item location
				int topItemPosition = (int) (long) viewModel.getScrollPosition()
						+ (adapter.hasHeader ? 1 : 0);

				if (topItemPosition != -1) {
					//Update FAB and toolbar buttons with fresh state
					updateFabState(topItemPosition);

					//Step back over the header when the target sits right below it
					if (topItemPosition == 1) {
						topItemPosition -= adapter.hasHeader ? 1 : 0;
					}

					layoutManager.scrollToPositionWithOffset(topItemPosition, 0);
				}
				//Clear position since we already used it
				viewModel.setScrollPosition(-1);

			}
			//Otherwise restore the saved list position
			else if (listState != null) {
				layoutManager.onRestoreInstanceState(listState);
			}

			// Cleared after every update, so a saved list position is restored at most once.
			listState = null;
		}
	};
	public final Observer<List<LinkContent>> contentObserver = new Observer<List<LinkContent>>() {
		@Override
		public final void onChanged(List<LinkContent> contentList) {
			//Get topmost item of list, which should be the latest one
			if (contentList != null && contentList.size() > 0) {
				LinkContent content = contentList.get(0);
				//Select it in the list once it is completed
				if (content.isCompleted()) {
					String url = content.getUrl();
					selectByText(url);
				}
			}
		}
	};

	public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {

		@Override
		public final boolean onQueryTextChange(String query) {
			return false;
		}

		@Override
		public final boolean onQueryTextSubmit(String query) {
			//Close the soft keyboard if it is open to avoid needing to press back
			searchView.clearFocus();
			return false;
		}
	};

	public final void scrollToPosition(int id, int position, String url) {
		// Falls back to the given position when no visible item shows this url.
		if (!selectByText(url)) {
			adapter.notifyItemChanged(position);
		}
		//Show the message on the list if present, else as a toast
		if (recyclerView != null) {
			ToastUtils.showSnackbarRes(recyclerView, id);
		} else {
			ToastUtils.showToastRes(context, id);
		}
	}

	//Finds a link by its url among the shown items and highlights it
	public final boolean selectByText(String url) {
		String string;

		//Check every view to see if we can find a matching url
		for (int i = 0, viewCount = recyclerView.getChildCount(); i < viewCount; ++i) {
			View actualView = recyclerView.getChildAt(i);
			RecyclerView.ViewHolder actualViewHolder = recyclerView.getChildViewHolder(actualView);
			string = "";

			//Skip the header and footer holders
			if (actualViewHolder != null && !(actualViewHolder instanceof LoadingAdapter.HeaderHolder) && !(actualViewHolder instanceof LoadingAdapter.FooterHolder)) {
				// The holder type is chosen by viewMode, so these casts rely on the adapter having
				// been built for the same mode. Any other mode leaves the string empty.
				switch (viewMode) {
					case 0: {
						string = ((LinkListAdapter.ThumbViewHolder) actualViewHolder).urlView.getText().toString();
						break;
					}

					case 1: {
						string = ((LinkListAdapter.PreviewViewHolder) actualViewHolder).urlView.getText().toString();
						break;
					}

					case 2: {
						string = ((LinkListAdapter.TextViewHolder) actualViewHolder).urlView.getText().toString();
						break;
					}

					case 3: {
						string = ((LinkListAdapter.IconViewHolder) actualViewHolder).titleView.getTag().toString();
						break;
					}
				}
			}

			// A null url never matches, since equals(null) is false.
			if (string.equals(url)) {
				//Subtract one to account for the header, if any
				adapter.notifyItemChanged(actualViewHolder.getAdapterPosition() - (adapter.hasHeader ? 1 : 0));
				return true;
			}
		}
		return false;
	}

	public final void applyScrollState(ScrollState scrollState) {
		int position;
		// Type 2 uses the id as a link position, type 3 looks the id up, and any other type
		// scrolls to the top.
		switch (scrollState.type) {
			case 2: {
				position = (int) scrollState.id +
						//If we have header, add a position to account for it
						(adapter.hasHeader ? 1 : 0);
				break;
			}

			case 3: {
				position = adapter.findPosition(scrollState.id);
				//If we have header, add a position to account for it
				if (position != -1) {
					position += adapter.hasHeader ? 1 : 0;
				}
				break;
			}

			default:
				position = 0;
		}
		// Nothing scrolls when the looked-up item is not found.
		if (position == -1) {
			return;
		}
		//Update FAB and toolbar buttons with fresh state
		updateFabState(position);
		//Step back over the header when the target sits right below it
		if (position == 1) {
			position -= adapter.hasHeader ? 1 : 0;
		}
		layoutManager.scrollToPositionWithOffset(position, scrollState.offset);
	}

	public final void updateFabState(int adapterPosition) {
		//Switch the FAB state when scrolled past the 10th position
		if (adapterPosition < 10) {
			if (fabState != 1) {
				EventBus.getDefault().post(new FabStateEvent(1));
				fabState = 1;
			}
		}
		//Switch it back if we're above the same 10 mark
		else if (fabState != 0) {
			EventBus.getDefault().post(new FabStateEvent(0));
			fabState = 0;
		}
	}

	public final void updateTitle() {
		if (getActivity() == null) {
			return;
		}
		//Update toolbar label with the list query
		((NavigationDrawerActivity) getActivity()).updateTitle(R.string.drawer_link_list, getSearchQuery());
	}

	public final void setViewMode(int newMode) {
		//Give up if view mode hasn't changed at all
		if (viewMode == newMode) {
			return;
		}
		//Save current list position
		listState = layoutManager.onSaveInstanceState();
		//Reset adapter and recyclerview for a new view depending on new view mode
		recyclerView.setAdapter(null);
		// Adapter and layout manager are both detached before the mode changes, so no holder of
		// the old mode is rebound under the new one. They are then reattached in the same order.
		recyclerView.setLayoutManager(null);
		viewMode = newMode;
		adapter.updateDimensions(newMode);
		recyclerView.setAdapter(concatAdapter);
		recyclerView.setLayoutManager(layoutManager);
		adapter.notifyDataSetChanged();
		//Restore saved position and null afterwards
		layoutManager.onRestoreInstanceState(listState);
		listState = null;
		//Save the new viewmode to preferences
		SharedPreferences.Editor editor = ContextUtils.getPreferences(context).edit();
		// The mode is saved as a String, e.g. mode 2 is stored as "2".
		editor.putString(context.getString(R.string.key_layout), String.valueOf(viewMode));
		editor.apply();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ScrollEvent event) {
		updateFabState(layoutManager.findFirstVisibleItemPosition());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LinkEvent event) {
		//Ignore events while detached
		if (isDetached()) {
			return;
		}
		LinkTextUtils.showStatusMessage(event, recyclerView);
		//Refresh the item of the link the event is about
		if (event.linkId != -1) {

			int position = adapter.findPosition(event.linkId);

			if (position != -1) {
				adapter.notifyItemChanged(position);
			}
		}
		//Disable refresh spinner icon when it finishes
		if (swipeRefresh.isEnabled()) {
			swipeRefresh.setRefreshing(false);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SyncStateEvent event) {
		//Disable refresh spinner icon when it finishes
		if (swipeRefresh.isEnabled()) {
			swipeRefresh.setRefreshing(false);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SearchQuery event) {
		viewModel.setSearch(event);
		updateTitle();
	}
}
