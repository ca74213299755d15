/*
 * Pager adapter that shows one LinkPageFragment per Link in links, building each fragment on
 * demand with the page settings as arguments and keeping up to ten of them in an LRU cache keyed
 * by position. If auto-retrieve is on and a requested page's stored content is pending, its URL is
 * queued and a retrieval task is posted two seconds later, so paging through several such links
 * sends them in one batch. Destroying a page removes its queued URL and its cached fragment. links
 * must be set before getItem is called, while getCount and getPageTitle accept a null list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.LruCache;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;

import java.util.ArrayList;
import java.util.List;

public final class LinkPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * URLs waiting for retrieveTask: getItem adds them, the task drains them, and destroyItem
     * removes a page's URL again.
     */
    public final ArrayList<String> pendingUrls = new ArrayList<>();
    /**
     * Passed along with each URL to LinkPreviewLoader.queueLink; this class never reads it itself.
     */
    public final ArrayList<String> retrievedUrls = new ArrayList<>();
    public Fragment currentFragment;
    public List<Link> links;

    public final boolean showTotalReadingTime;
    public final boolean autoRetrieve;
    public final int retrieveMode;
    public final boolean isAccountLocal;
    public final int statusbarHeight;
    public final boolean confirmClosing;

    public final FragmentCache fragmentCache;

    public LinkPagerAdapter(Context context,
                            FragmentManager fm,
                            boolean showTotalReadingTime,
                            boolean autoRetrieve,
                            int retrieveMode,
                            boolean isAccountLocal, int statusbarHeight,
                            boolean confirmClosing) {
        super(fm);
        this.showTotalReadingTime = showTotalReadingTime;
        this.autoRetrieve = autoRetrieve;
        this.retrieveMode = retrieveMode;
        this.isAccountLocal = isAccountLocal;
        this.statusbarHeight = statusbarHeight;
        this.confirmClosing = confirmClosing;
        fragmentCache = new FragmentCache();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A position past the end of the current list has no link to look up, so only the base
        // class handling runs.
        if (position < links.size()) {
            Link link = links.get(position);
            pendingUrls.remove(link.getUrl());
            fragmentCache.remove(position);
        }
        // Keep the saved state of the released page so it can be restored later
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return links == null ? 0 : links.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild it, so pages follow a replaced links list.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (links == null) return "";
        if (links.size() == 0) return "";
        if (position > links.size() - 1) return "";
        // Titles are stored as HTML and converted to styled text here.
        return LinkTextUtils.fromHtmlCompat(links.get(position).getTitle());
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        if (position >= 0 && position < links.size()) {
            Link link = links.get(position);
            LinkContent content = DatabaseHolder.getContent(link.getUrl());
            // Each call cancels the posted task and reposts it, so it fires 2000 ms after the last
            // qualifying request; e.g. pages requested at 0 ms and 1500 ms are both retrieved at
            // 3500 ms.
            if (autoRetrieve && content.isPending()) {
                handler.removeCallbacks(retrieveTask);
                pendingUrls.add(link.getUrl());
                handler.postDelayed(retrieveTask, 2000L);
            }
        }

        // The cache calls create() on a miss, so a position returns the same fragment instance
        // until it is evicted or removed in destroyItem.
        return fragmentCache.get(position);
    }

    /**
     * Created with the constructing thread's Looper, so retrieveTask runs on that thread.
     */
    public final Handler handler = new Handler();
    public final Runnable retrieveTask = new Runnable() {
        @Override
        public void run() {
            if (pendingUrls.size() != 0) {
                // Works on a copy and clears the shared list first, so the batch is fixed before
                // any URL is handed to LinkPreviewLoader.
                ArrayList<String> urlsToRetrieve = new ArrayList<>(pendingUrls);
                pendingUrls.clear();
                for (String urlToRetrieve : urlsToRetrieve) {
                    LinkPreviewLoader.queueLink(retrievedUrls, urlToRetrieve, retrieveMode);
                }
            }
        }
    };

    /**
     * sizeOf is not overridden, so the limit counts entries: at most ten fragments, and the least
     * recently used one is evicted beyond that.
     */
    public final class FragmentCache extends LruCache<Integer, Fragment> {
        public FragmentCache() {
            super(10);
        }

        @Override
        protected Fragment create(Integer key) {
            // The position only selects the link; the fragment receives the link's id under
            // LINK_ID, not the position.
            long linkId = links.get(key).getId();
            Fragment linkPageFragment = new LinkPageFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("LINK_ID", linkId);
            bundle.putBoolean("SHOW_TOTAL_READING_TIME", showTotalReadingTime);
            bundle.putInt("RETRIEVE_MODE", retrieveMode);
            bundle.putInt("REAL_STATUSBAR_HEIGHT", statusbarHeight);
            bundle.putBoolean("IS_ACCOUNT_LOCAL", isAccountLocal);
            bundle.putBoolean("BUNDLE_ARG_CONFIRM_CLOSING", confirmClosing);
            linkPageFragment.setArguments(bundle);
            return linkPageFragment;
        }
    }
}
