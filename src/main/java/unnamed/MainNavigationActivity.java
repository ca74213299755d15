/*
 * Drives the main screen from the navigation drawer, the toolbar, the back button and EventBus
 * events. Drawer ids go through navigateTo. The links and archive ids switch tabs of a
 * FragmentNavigator that keeps one fragment stack per tab, and one id pushes a LinkPagerFragment
 * on top. Settings, about and recycle bin are only recorded in pendingMenuItemId and launched by
 * handlePendingMenuItem once the drawer closes. dismissTopFragment pops the pager and restores the
 * app bar scrolling and FAB that navigateTo changed on the way in. currentMenuItemId is saved and
 * restored across recreation, and the navigator is built from the same saved bundle.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import eu.galsano.stakali.R;
import eu.galsano.stakali.ui.activities.About;
import eu.galsano.stakali.ui.activities.Preferences;
import eu.galsano.stakali.ui.activities.RecycleBin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public abstract class MainNavigationActivity extends NavigationDrawerActivity implements FragmentNavigator.Listener {

    /**
     * Last ScrollState received while the link list was not the current fragment; a later event
     * replaces it.
     */
    public ScrollState pendingScrollState;
    /**
     * Built in onCreate with one root per tab: tab 0 is the link list and tab 1 the archive.
     */
    public FragmentNavigator navigator;
    /**
     * Push-left animations, used when switching to the archive tab and when pushing the pager.
     * slideOutAnimation mirrors them for returning to tab 0.
     */
    public FragmentAnimations slideInAnimation;
    public FragmentAnimations slideOutAnimation;
    public LinkViewModel viewModel;
    /**
     * Read from preferences at the end of onCreate. When true, back at the root exits only on a
     * second press while the exit snackbar is still shown.
     */
    public boolean confirmExit;
    public Snackbar exitSnackbar;

    /**
     * Stays -1 until links or archive is chosen. Only those two destinations set it, and it
     * survives recreation through the saved state bundle.
     */
    public int currentMenuItemId = -1;
    /**
     * Destination waiting for handlePendingMenuItem, which acts on it and then clears it.
     * Settings, about and recycle bin stay here until the drawer closes.
     */
    public Integer pendingMenuItemId = null;

    /**
     * Links and archive map to navigator tabs 0 and 1, with slide animations only when animate is
     * true; the other three ids start activities. Settings uses request code 2, which
     * onActivityResult checks. Any other id is just cleared.
     */
    public final void handlePendingMenuItem(boolean animate) {
        if(pendingMenuItemId == null) {
            return;
        }
        switch (pendingMenuItemId) {
            case R.id.nav_links:
                if(animate) navigator.switchTab(0, slideOutAnimation);
                else navigator.switchTab(0, null);
                break;
            case R.id.nav_archive:
                if(animate) navigator.switchTab(1, slideInAnimation);
                else navigator.switchTab(1, null);
                break;
            case R.id.nav_recycle_bin:
                startActivityForResult(new Intent(mContext, RecycleBin.class), 0);
                break;
            case R.id.nav_settings:
                startActivityForResult(new Intent(mContext, Preferences.class), 2);
                break;
            case R.id.nav_about:
                startActivityForResult(new Intent(mContext, About.class), 0);
                break;
        }

        pendingMenuItemId = null;
    }

    public final int dismissTopFragment() {
        // Returns 0 when the top fragment is not the pager and nothing changed. Returns 1 when the
        // pager was popped and the list screen restored, and 2 when the press was used by
        // paragraph editing on the current page.
        if (navigator.getCurrentFragment() instanceof LinkPagerFragment) {
            LinkPagerFragment linkPagerFragment = (LinkPagerFragment) navigator.getCurrentFragment();
            LinkPageFragment linkPageFragment = (LinkPageFragment) linkPagerFragment.adapter.getItem(linkPagerFragment.pager.getCurrentItem());
            if (linkPageFragment.editingParagraphs) {
                // Resets at once when nothing was removed or no confirmation is asked for.
                // Otherwise the first press shows a snackbar, and a press while it is still
                // showing resets.
                if(linkPageFragment.removedParagraphs.size() == 0 || !linkPageFragment.confirmReset) {
                    linkPageFragment.resetParagraphs();
                } else {
                    if(linkPagerFragment.snackbar == null) {
                        linkPagerFragment.snackbar = Snackbar.make(linkPagerFragment.rootView, linkPagerFragment.rootView.getContext().getString(R.string.error_backPress), Snackbar.LENGTH_SHORT);
                    }
                    if(linkPagerFragment.snackbar.isShown()) {
                        linkPageFragment.resetParagraphs();
                    } else {
                        linkPagerFragment.snackbar.show();
                    }
                }
                return 2;
            } else {
                // Storing the pager's page before popping lets the view model keep the position
                // after the pager is gone.
                linkPagerFragment.viewModel.setCurrentPosition(linkPagerFragment.pager.getCurrentItem());
                navigator.popFragment();
                // Puts back a scrolling AppBarLayout.Behavior, which navigateTo removes when it
                // pushes the pager.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                params.setBehavior(new AppBarLayout.Behavior());
                appBar.setLayoutParams(params);
                fab.show();
                updateFabIcon();
                syncDrawerToggle(true);
                return 1;
            }
        } else {
            return 0;
        }

    }

    /**
     * position and retrieveMode matter only for the case that opens the pager; every caller here
     * except onMessageEvent passes -1.
     */
    public final void navigateTo(int newMenuItemId, int position, int retrieveMode, boolean animate) {
        // Marks the options menu stale, so onPrepareOptionsMenu runs again before the menu is next
        // shown.
        invalidateOptionsMenu();
        // Ids 200 to 299 stand for the keyword entries of the drawer
        if (newMenuItemId >= 200 && newMenuItemId <= 299) {
            // Sorting makes id 200 + n pick the nth entry in position order, as the drawer shows
            // them. Each entry needs "##_##" followed by the keyword. For example, with entries
            // "0##_##x" and "1##_##y", id 201 posts the keyword "y". An id at or beyond the set
            // size throws IndexOutOfBoundsException.
            Set<String> set = ContextUtils.getTags(mContext);
            ArrayList<String> items = new ArrayList<>(set);
            Collections.sort(items, ContextUtils.TAG_ORDER);
            String keyword = items.get(newMenuItemId - 200).split("##_##")[1];
            // After the keyword is posted as a search, the id is rewritten so the switch below
            // treats it as the links destination.
            EventBus.getDefault().post(new SearchQuery(keyword));
            if (navigationView != null) {
                navigationView.getMenu().findItem(R.id.nav_links).setChecked(true);
            }
            newMenuItemId = R.id.nav_links;
        }
        switch (newMenuItemId) {
            case R.id.nav_archive:
                // Pops a pager left on top before the tab switch, and the return value is not
                // needed here. Unlike the activity destinations, this one is handled at once
                // rather than deferred.
                dismissTopFragment();

                pendingMenuItemId = newMenuItemId;
                currentMenuItemId = newMenuItemId;
                handlePendingMenuItem(animate);
                fab.hide();
                break;
            case R.id.nav_links:
                dismissTopFragment();

                pendingMenuItemId = newMenuItemId;
                currentMenuItemId = newMenuItemId;
                handlePendingMenuItem(animate);
                fab.show();
                updateFabIcon();
                break;
            // Only recorded here; onDrawerClosed starts the activity once the drawer has closed.
            case R.id.nav_settings:
                pendingMenuItemId = newMenuItemId;
                break;
            case R.id.nav_about:
                pendingMenuItemId = newMenuItemId;
                break;
            case R.id.nav_recycle_bin:
                pendingMenuItemId = newMenuItemId;
                break;
            // This id pushes a LinkPagerFragment over the current tab and puts the screen in pager
            // mode.
            case 2131296749:
                // The view model is fetched lazily from this activity's ViewModelStore under the
                // default key that ViewModelProvider.get(Class) builds. Other lookups of
                // LinkViewModel in this store therefore share the same instance.
                if(viewModel == null) {
                    ViewModelStore store = getViewModelStore();
                    ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                    CreationExtras extras = getDefaultViewModelCreationExtras();
                    ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                    KClass modelClass = JvmClassMappingKt.getKotlinClass(LinkViewModel.class);
                    String qualifiedName = modelClass.getQualifiedName();
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), LinkViewModel.class);
                }
                // The position is set on the shared view model before the fragment is created, and
                // the pager gets the retrieve mode as an argument.
                viewModel.setCurrentPosition(position);
                FragmentNavigator fragmentNavigator = navigator;
                LinkPagerFragment fragment = new LinkPagerFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("RETRIEVE_MODE",retrieveMode);
                fragment.setArguments(arguments);
                // With no tab selected nothing is pushed, but the app bar, FAB and drawer toggle
                // changes below still run.
                if (fragmentNavigator.selectedTabIndex != -1) {
                    FragmentTransaction transaction = fragmentNavigator.createTransaction(slideInAnimation, false);
                    // Strategy 1, which onCreate sets, hides the current fragment so it keeps its
                    // view; any other value detaches it.
                    boolean shouldDetach = fragmentNavigator.fragmentHideStrategy != 1;
                    Fragment currentFragment = fragmentNavigator.getCurrentFragment();
                    if (currentFragment != null) {
                        if (shouldDetach) {
                            transaction.detach(currentFragment);
                        } else {
                            transaction.hide(currentFragment);
                        }
                    }
                    String tag = fragmentNavigator.generateTag(fragment);
                    transaction.add(fragmentNavigator.containerId, fragment, tag);
                    fragmentNavigator.commitTransaction(transaction);
                    // The pager is recorded by hand on the selected tab's stack and as the
                    // navigator's current fragment, matching the transaction just committed.
                    fragmentNavigator.fragmentStacks.get(fragmentNavigator.selectedTabIndex).push(fragment);
                    fragmentNavigator.currentFragment = fragment;
                    if (fragmentNavigator.transactionListener != null) {
                        fragmentNavigator.getCurrentFragment();
                    }
                }
                // Without a behavior the app bar no longer scrolls with the content. It is
                // expanded so the toolbar stays visible over the pager.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                params.setBehavior(null);
                appBar.setLayoutParams(params);
                appBar.setExpanded(true, true);
                fab.hide();
                syncDrawerToggle(false);
                break;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Drawer selections animate, and deferred destinations start from onDrawerClosed.
        navigateTo(item.getItemId(), -1, -1, true);
        return super.onNavigationItemSelected(item);
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) { }

    @Override
    public final void onDrawerStateChanged(int newState) { }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 2 is the settings activity started from handlePendingMenuItem.
        if( requestCode == 2 && resultCode == Activity.RESULT_OK)  {
            // A theme change made in settings is applied, and the activity is recreated to pick it
            // up.
            if(intent != null && intent.getBooleanExtra("UPDATE_THEME", false)) {
                LinkTextUtils.applyNightMode(ContextUtils.getThemeMode(mContext));
                recreate();
            }

            // The result went to this activity, so it is handed on to the list fragment when that
            // fragment is showing.
            if(navigator.getCurrentFragment() instanceof LinkListFragment) {
                navigator.getCurrentFragment().onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is offered in turn to the pager, the open drawer, the list's view model and finally
        // the exit check. The first that uses it ends the method.
        int dismissFlag = dismissTopFragment();
        if(dismissFlag == 1) {
            // After the pager is popped, the current destination is rerun without animation to
            // restore its tab and FAB.
            navigateTo(currentMenuItemId, -1, -1, false);
            return;
        } else if (dismissFlag == 2) {
            return;
        }

        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
                return;
            }
        }

        if (navigator.getCurrentFragment() instanceof LinkListFragment) {
            LinkListFragment fragment = (LinkListFragment) navigator.getCurrentFragment();
            // With a search query, the first visible item's id goes along. A true result from
            // handleBackPress means the press was used.
            if(fragment.getSearchQuery().length() > 0) {
                int positionInList = fragment.layoutManager.findFirstVisibleItemPosition();
                long currentItemId = fragment.adapter.getItemId(positionInList);
                if(fragment.viewModel.handleBackPress(new SearchQuery(-1, "", currentItemId))) {
                    return;
                }
            } else {
                if(fragment.viewModel.handleBackPress(new SearchQuery())) {
                    return;
                }
            }
        }

        // With confirmExit set, the first press shows the snackbar, and only a press while it is
        // shown leaves.
        if(confirmExit) {
            if(exitSnackbar != null && exitSnackbar.isShown()) {
                super.onBackPressed();
            } else {
                exitSnackbar = Snackbar.make(binding.getRoot(),binding.getRoot().getContext().getString(R.string.error_backPressToExit), Snackbar.LENGTH_SHORT);
                exitSnackbar.show();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int sourceActivity = getIntent().getIntExtra("ORIGIN",-1);

        // slideOutAnimation below uses the same four animations with push and pop swapped, so the
        // two run in opposite directions.
        slideInAnimation = new FragmentAnimations();
        slideInAnimation.transition = 0;
        slideInAnimation.enterAnimation = R.anim.nav_default_push_left_in;
        slideInAnimation.exitAnimation = R.anim.nav_default_push_left_out;
        slideInAnimation.popEnterAnimation = R.anim.nav_default_pop_right_in;
        slideInAnimation.popExitAnimation = R.anim.nav_default_pop_right_out;

        slideOutAnimation = new FragmentAnimations();
        slideOutAnimation.transition = 0;
        slideOutAnimation.enterAnimation = R.anim.nav_default_pop_right_in;
        slideOutAnimation.exitAnimation = R.anim.nav_default_pop_right_out;
        slideOutAnimation.popEnterAnimation = R.anim.nav_default_push_left_in;
        slideOutAnimation.popExitAnimation = R.anim.nav_default_push_left_out;

        // Every animation is zero; these are passed as the navigator's transaction options.
        FragmentAnimations fragmentAnims = new FragmentAnimations();
        fragmentAnims.transition = 0;
        fragmentAnims.enterAnimation = 0;
        fragmentAnims.exitAnimation = 0;
        fragmentAnims.popEnterAnimation = 0;
        fragmentAnims.popExitAnimation = 0;
        // Index order fixes the tab numbers used in handlePendingMenuItem: the list is tab 0 and
        // the archive tab 1.
        ArrayList<Fragment> rootFragments = new ArrayList<>(2);
        rootFragments.add(new LinkListFragment());
        rootFragments.add(new LinkArchiveFragment());
        // The navigator allows at most 20 roots. With two fixed roots, this check and the one
        // below pass.
        if (rootFragments.size() > 20) {
            throw new IllegalArgumentException("Number of root fragments cannot be greater than 20");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentNavigator.Builder builder = new FragmentNavigator.Builder(savedInstanceState, fragmentManager);
        builder.rootFragments = rootFragments;
        if ((builder.numberOfTabs = rootFragments.size()) > 20) {
            throw new IllegalArgumentException("Number of root fragments cannot be greater than 20");
        }
        builder.listener = this;
        builder.fragmentHideStrategy = 1;
        builder.transactionOptions = fragmentAnims;
        if (builder.rootFragments == null) {
            throw new IndexOutOfBoundsException("Either a root fragment(s) needs to be set, or a fragment listener");
        }
        navigator = new FragmentNavigator(builder, savedInstanceState);

        // We only set the first item as selected on first app launch. Otherwise we respect the previously set state.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0 || sourceActivity != 2) {
            if(savedInstanceState != null) {
                // Only the menu id is restored here; the navigator received the same bundle
                // through its builder.
                currentMenuItemId = savedInstanceState.getInt("BUNDLE_ARG_MENU_ITEMID");
            } else {
                navigateTo(R.id.nav_links, -1, -1, false); // On first app startup we set the default navigation item.
                if(navigationView != null) {
                    navigationView.getMenu().findItem(R.id.nav_links).setChecked(true);
                }
            }
        }

        confirmExit = ContextUtils.getPreferences(mContext).getBoolean(mContext.getString(R.string.settings_confirmExitKey),mContext.getResources().getBoolean(R.bool.settings_confirmExitDefValue));
    }

    @Override
    public void onDrawerOpened(View v) {
    }

    @Override
    public void onDrawerClosed(View v) {
        // Runs a destination deferred by navigateTo now that the drawer is shut, with animation.
        handlePendingMenuItem(true);
        if(navigator.getCurrentFragment() instanceof LinkPagerFragment) {
            syncDrawerToggle(false);
        } else {
            syncDrawerToggle(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MenuNavigationEvent event) {
        navigateTo(event.menuItemId, event.position, event.retrieveMode, event.animate);
        int checkedItemId = event.menuItemId;
        if (checkedItemId == R.id.nav_links) {
            if (navigationView != null) {
                navigationView.getMenu().findItem(checkedItemId).setChecked(true);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.toolbar_addLink:
                if(viewModel == null) {
                    ViewModelStore store = getViewModelStore();
                    ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                    CreationExtras extras = getDefaultViewModelCreationExtras();
                    ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                    KClass modelClass = JvmClassMappingKt.getKotlinClass(LinkViewModel.class);
                    String qualifiedName = modelClass.getQualifiedName();
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), LinkViewModel.class);
                }
                // The link text is the view model's current search query, or empty when there is
                // no search value; in that case a toast asks for a URL.
                String linkText =  viewModel.search.getValue() == null ? "" : viewModel.search.getValue().query;
                if(linkText.length() == 0) {
                    ToastUtils.show(binding.getRoot(), R.string.error_linkNoUrl);
                } else {
                    // Links already stored under this preference key, or an empty set when none
                    // are stored.
                    Set<String> linksSet = ContextUtils.getPreferences(mContext).getStringSet(mContext.getString(2131886322), new HashSet<>());
                    if (ContextUtils.containsEntry(linkText, linksSet)) {
                        // For a stored entry, validateLink returns a message to show. If it
                        // returns an empty string instead, the drawer is refreshed and the link is
                        // reported as existing.
                        linkText = ContextUtils.validateLink(mContext, linkText);
                        if (linkText.length() > 0) {
                            ToastUtils.show(binding.getRoot(), linkText);
                        } else {
                            refreshDrawerMenu();
                            ToastUtils.show(binding.getRoot(), R.string.error_linkExists);
                        }
                    } else {
                        ContextUtils.storeLink(mContext,linkText);
                        refreshDrawerMenu();
                        ToastUtils.show(binding.getRoot(), R.string.error_linkAdded);
                    }
                }
                break;
            case R.id.toolbar_themeToggle:
                // An undefined night mode is handled like light and switched to dark, and recreate
                // applies the new mode.
                final int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (mode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        // Night mode is not active, we're using the light theme
                        LinkTextUtils.applyNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        // Night mode is active, we're using dark theme
                        LinkTextUtils.applyNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        break;
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        LinkTextUtils.applyNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        break;
                }
                recreate();
                break;
        }
        return false;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(navigator.getCurrentFragment() instanceof LinkPagerFragment) {
            syncDrawerToggle(false);
        } else {
            syncDrawerToggle(true);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The title names the theme the toggle switches to. With an undefined mode, the title
        // stays as it is.
        final int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (mode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                menu.findItem(R.id.toolbar_themeToggle).setTitle(R.string.toolbar_title_darkMode);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                menu.findItem(R.id.toolbar_themeToggle).setTitle(R.string.toolbar_title_lightMode);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDrawerMenu();

        // The FAB shows only for the links destination, matching navigateTo.
        if(currentMenuItemId == R.id.nav_links) {
            fab.show();
            updateFabIcon();
        } else {
            fab.hide();
        }

        int sourceActivity = getIntent().getIntExtra("ORIGIN",-1);
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0 && sourceActivity == 2) {
            long linkId = getIntent().getLongExtra("LINK_ID", -1);
            String linkUrl = getIntent().getStringExtra("LINK_URL");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putInt("BUNDLE_ARG_MENU_ITEMID", currentMenuItemId);
        FragmentNavigator fragmentNavigator = navigator;
        if(fragmentNavigator != null) {
            // The navigator's state goes under its own keys: the tag count, the selected tab, the
            // current fragment's tag, and the stacks. The stacks are stored as a JSON array per
            // tab of fragment tags, bottom first. For example, a list tab holding two fragments
            // and an empty archive tab give [["a","b"],[]].
            outState.putInt(FragmentNavigator.KEY_TAG_COUNT, fragmentNavigator.tagCount);
            outState.putInt(FragmentNavigator.KEY_SELECTED_TAB_INDEX, fragmentNavigator.selectedTabIndex);
            Fragment currentFragment = fragmentNavigator.getCurrentFragment();
            if (currentFragment != null) {
                String tag = currentFragment.getTag();
                outState.putString(FragmentNavigator.KEY_CURRENT_FRAGMENT, tag);
            }
            try {
                JSONArray stackArrays = new JSONArray();
                Iterator iterator = fragmentNavigator.fragmentStacks.iterator();
                while (iterator.hasNext()) {
                    Stack stack = (Stack) iterator.next();
                    JSONArray stackArray = new JSONArray();
                    for (Fragment fragment : (Stack<Fragment>) stack) {
                        stackArray.put(fragment.getTag());
                    }
                    stackArrays.put(stackArray);
                }
                outState.putString(FragmentNavigator.KEY_FRAGMENT_STACK, stackArrays.toString());
            } catch (Throwable e) {
                // The fragment stacks are not saved when they can't be serialized
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScrollState event) {
        // Applied at once if the list is showing, otherwise kept in pendingScrollState.
        if(navigator.getCurrentFragment() instanceof LinkListFragment) {
            ((LinkListFragment) navigator.getCurrentFragment()).applyScrollState(event);
        } else {
            pendingScrollState = event;
        }
    }
}
