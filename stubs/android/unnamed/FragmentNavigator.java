/*
 * The constructor seeds each tab's stack with its root fragment, then rebuilds the stacks from
 * saved fragment tags or switches to tab 0. switchTab and popFragment each build one transaction
 * that hides or detaches the top fragment and shows, attaches or adds the next.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import eu.galsano.stakali.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the FragNav library's FragNavController (com.ncapdevi:frag-nav, not served by any
 * registry here): keeps one fragment stack per root tab in the main screen's fragment container,
 * shows root tab 0 at a fresh start and restores the tabs MainNavigationActivity saved. Only the
 * members MainNavigationActivity calls.
 */
public final class FragmentNavigator {

    /**
     * This listener is stored but never called here, unlike FragNav, whose transaction listener is
     * told of each tab switch and fragment transaction.
     */
    public interface Listener {
    }

    public static final class Builder {
        public final Bundle savedInstanceState;
        public final FragmentManager fragmentManager;
        public List<Fragment> rootFragments;
        public int numberOfTabs;
        public Listener listener;
        public int fragmentHideStrategy;
        public FragmentAnimations transactionOptions;

        public Builder(Bundle savedInstanceState, FragmentManager fragmentManager) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
        }
    }

    public static final String KEY_TAG_COUNT = "FragmentNavigator.TAG_COUNT";
    public static final String KEY_SELECTED_TAB_INDEX = "FragmentNavigator.SELECTED_TAB_INDEX";
    public static final String KEY_CURRENT_FRAGMENT = "FragmentNavigator.CURRENT_FRAGMENT";
    public static final String KEY_FRAGMENT_STACK = "FragmentNavigator.FRAGMENT_STACK";

    public final FragmentManager fragmentManager;
    public final int containerId = R.id.fragment_container;
    public final int fragmentHideStrategy;
    public final FragmentAnimations transactionOptions;
    public final List<Stack<Fragment>> fragmentStacks = new ArrayList<>();
    public int selectedTabIndex = -1;
    public int tagCount;
    public Fragment currentFragment;
    public final Listener transactionListener;

    public FragmentNavigator(Builder builder, Bundle savedInstanceState) {
        fragmentManager = builder.fragmentManager;
        fragmentHideStrategy = builder.fragmentHideStrategy;
        transactionOptions = builder.transactionOptions;
        transactionListener = builder.listener;
        for (Fragment root : builder.rootFragments) {
            Stack<Fragment> stack = new Stack<>();
            stack.push(root);
            fragmentStacks.add(stack);
        }
        if (!restore(savedInstanceState)) {
            switchTab(0, null);
        }
    }

    /** Takes back the tag count, selected tab and stacks MainNavigationActivity.onSaveInstanceState wrote. */
    private boolean restore(Bundle state) {
        if (state == null || !state.containsKey(KEY_FRAGMENT_STACK)) {
            return false;
        }
        try {
            JSONArray tabs = new JSONArray(state.getString(KEY_FRAGMENT_STACK));
            for (int i = 0; i < tabs.length(); i++) {
                JSONArray tags = tabs.getJSONArray(i);
                Stack<Fragment> stack = new Stack<>();
                for (int j = 0; j < tags.length(); j++) {
                    Fragment fragment = fragmentManager.findFragmentByTag(tags.getString(j));
                    if (fragment != null) {
                        stack.push(fragment);
                    }
                }
                if (!stack.isEmpty()) {
                    fragmentStacks.set(i, stack);
                }
            }
        } catch (JSONException e) {
            return false;
        }
        tagCount = state.getInt(KEY_TAG_COUNT);
        selectedTabIndex = state.getInt(KEY_SELECTED_TAB_INDEX, -1);
        currentFragment = getCurrentFragment();
        return true;
    }

    public Fragment getCurrentFragment() {
        return selectedTabIndex == -1 ? null : fragmentStacks.get(selectedTabIndex).peek();
    }

    public void switchTab(int index, FragmentAnimations options) {
        if (index == selectedTabIndex) {
            return;
        }
        FragmentTransaction transaction = createTransaction(options, false);
        hideCurrent(transaction);
        selectedTabIndex = index;
        show(transaction, getCurrentFragment());
        commitTransaction(transaction);
    }

    public void popFragment() {
        Stack<Fragment> stack = fragmentStacks.get(selectedTabIndex);
        if (stack.size() < 2) {
            return;
        }
        FragmentTransaction transaction = createTransaction(transactionOptions, true);
        transaction.remove(stack.pop());
        show(transaction, stack.peek());
        commitTransaction(transaction);
    }

    public String generateTag(Fragment fragment) {
        return "fragment" + tagCount++;
    }

    public void commitTransaction(FragmentTransaction transaction) {
        transaction.commitNow();
    }

    public FragmentTransaction createTransaction(FragmentAnimations options, boolean isPopping) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (options != null) {
            transaction.setCustomAnimations(options.enterAnimation, options.exitAnimation,
                    options.popEnterAnimation, options.popExitAnimation);
            transaction.setTransition(options.transition);
        }
        return transaction;
    }

    private void hideCurrent(FragmentTransaction transaction) {
        Fragment current = getCurrentFragment();
        if (current == null) {
            return;
        }
        // Strategy 1 hides the current fragment; any other value detaches it.
        if (fragmentHideStrategy == 1) {
            transaction.hide(current);
        } else {
            // Unlike FragNav, whose strategy 2 removes the fragment from the manager, this stub
            // detaches for that value too.
            transaction.detach(current);
        }
    }

    private void show(FragmentTransaction transaction, Fragment fragment) {
        if (fragment.isAdded()) {
            if (fragment.isDetached()) {
                transaction.attach(fragment);
            } else {
                transaction.show(fragment);
            }
        } else {
            transaction.add(containerId, fragment, generateTag(fragment));
        }
    }
}
