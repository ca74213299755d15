/*
 * Shows a swipeable set of links, one page fragment per link, and drives the options menu for the
 * page on screen. onViewCreated creates the adapter once and gets the activity-scoped
 * LinkViewModel. It then loads the links and observes the live list. linksObserver fills the
 * adapter, applies a one-time retrieve mode from the arguments, and restores or keeps the visible
 * page. onPrepareOptionsMenu shows or hides item groups based on the current page's mode and
 * editing state, and onOptionsItemSelected applies each action to the adapter's current
 * LinkPageFragment. EventBus events reload the article or report status, and updateActionBar
 * refreshes the title and menu after page or list changes.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.internal.view.SupportMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.model.objectbox.LinkDeleted;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.objectbox.android.ObjectBoxLiveData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class LinkPagerFragment extends Fragment {

    /**
     * Live query result from the view model; it is observed with the view lifecycle owner and
     * detached again in onDestroyView.
     */
    public ObjectBoxLiveData<Link> liveLinks;
    /**
     * Kept across view recreation: onViewCreated builds it only while it is null, and
     * onDestroyView only detaches it from the pager.
     */
    public LinkPagerAdapter adapter;

    public Snackbar snackbar;

    public FragmentViewpagerDetailBinding binding;
    public ViewPager pager;
    /**
     * The view received in onViewCreated; onMessageEvent uses it to anchor status messages.
     */
    public View rootView;

    /**
     * Application context, used to read preferences and to start the share chooser.
     */
    public Context appContext;

    public LinkViewModel viewModel;

    /**
     * Retrieve mode read from the "RETRIEVE_MODE" argument, with -1 meaning none. The first list
     * delivery hands it to the current page and then resets it to -1.
     */
    public int retrieveMode;
    /**
     * Cleared in every onViewCreated, so the first list delivery after a new view runs the initial
     * setup branch and later deliveries run the keep-position branch.
     */
    public boolean initialized;
    public boolean hideSaveItem;
    /**
     * Boxed flag set in onViewCreated; onPrepareOptionsMenu unboxes it, so it must be set before
     * the menu is prepared with an adapter in place.
     */
    public Boolean articleCached;

    /**
     * Observes changes to current set of links and updates displayed position accordingly.
     */
    public final Observer<List<Link>> linksObserver = new Observer<List<Link>>() {

        @Override
        @SuppressWarnings("unchecked")
        public void onChanged(final List<Link> updatedLinks) {
            List<Link> links = updatedLinks;

            // The view model is passed the new list size; when it returns a stored copy, a new
            // list built from that copy is used in place of the delivered list.
            List<Link> restored = viewModel.getLinksCopy(updatedLinks.size());
            if (restored != null) {
                links = new ArrayList<>(restored);
            }

            // An empty result means nothing is left to page through, so the pager is closed with a
            // back press instead of showing an empty adapter.
            if (links.size() == 0) {
                // no links left, leave the pager
                //noinspection ConstantConditions
                getActivity().onBackPressed();
            } else {

                if (!initialized) {

                    // set current links
                    adapter.links = links;
                    adapter.notifyDataSetChanged();

                    // apply the retrieve mode from the arguments to the current page
                    if (retrieveMode != -1) {

                        // The page index comes from the view model's pager state, not from the
                        // pager, because at this point the pager has only just received its data.
                        int position = viewModel.pagerState.getValue().currentItem;

                        LinkPageFragment f = (LinkPageFragment) adapter.getItem(position);
                        f.retrieveMode = retrieveMode;
                        // Reset so that later deliveries, or later pages, do not have the
                        // argument's mode forced on them.
                        retrieveMode = -1; //use once only
                    }

                    // restore the last position
                    if (viewModel.getSavedPosition() != -1) {
                        // A saved position of -1 means none was stored, and the pager then stays
                        // on its default page.
                        pager.setCurrentItem(viewModel.pagerState.getValue().currentItem);
                    }


                    initialized = true;
                } else {

                    // keep the page of the link that is currently shown
                    int matchedLinkPosition = -1;
                    // Positions can shift when links are added or removed, so the shown page is
                    // matched by URL. For example, if link B is shown at index 1 and the new list
                    // is [X, A, B], B is found at 2 and the pager jumps there without animation.
                    Fragment current = adapter.currentFragment;
                    if (current != null) {
                        Link currentLink = ((LinkPageFragment) current).link;
                        // A page without a link compares against an empty URL, so it only matches
                        // a link whose URL is empty.
                        String currentUrl = currentLink == null ? "" : currentLink.getUrl();
                        for (int p = 0; p < links.size(); p++) {
                            if (links.get(p).getUrl().equals(currentUrl)) {
                                matchedLinkPosition = p;
                                break;
                            }
                        }
                    }

                    adapter.links = links;
                    adapter.notifyDataSetChanged();

                    // If the URL is no longer in the list, the pager keeps its current index,
                    // which may now show a different link.
                    if (matchedLinkPosition != -1) {
                        //noinspection ConstantConditions
                        pager.setCurrentItem(matchedLinkPosition, false);
                    }
                }

                // Runs after every non-empty delivery so the title and menu match the page shown
                // after the data changed.
                updateActionBar(LinkPagerFragment.this);
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_link_pager, menu);

        // Support menus take group dividers directly. Other menus use the helper only on API 28
        // and above; below that they get no dividers.
        if (menu instanceof SupportMenu) {
            SupportMenu realMenu = (SupportMenu) menu;
            realMenu.setGroupDividerEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                MenuDividerHelper.applyGroupDividers(menu, true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        // Without this flag the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are not called.
        setHasOptionsMenu(true);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_viewpager_detail, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The observer is removed explicitly, in addition to the view lifecycle owner's own
        // cleanup.
        if (linksObserver != null && liveLinks != null) {
            liveLinks.removeObserver(linksObserver);
        }
        if (adapter != null) {
            // Drops any pending retrieve task posted on the adapter's handler, so it does not run
            // against a view that no longer exists.
            adapter.handler.removeCallbacks(adapter.retrieveTask);
        }
        // The pager lets go of the adapter; the adapter stays in its field and is reattached by
        // the next onViewCreated.
        pager.setAdapter(null);
        // The fragment framework checks after the callback that super was called.
        super.onDestroyView();
    }

    /**
     * Every action works on the adapter's current page fragment, cast to LinkPageFragment. The
     * method returns false for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        LinkPageFragment f = (LinkPageFragment) adapter.currentFragment;

        switch (item.getItemId()) {

            case R.id.action_link_pager_reset_paragraphs: {
                // Resets at once when nothing was removed or confirmation is off; otherwise it
                // asks first with a dialog that has only a positive button.
                if (f.removedParagraphs.size() == 0 || !f.confirmReset) {
                    f.resetParagraphs();
                    break;
                }
                // ask before dropping the removed paragraphs
                DialogHolder listener = DialogHolder.wrap(new DialogDismissListener(f));
                Dialog dialog = new AlertDialog.Builder(f.getActivity())
                    .setTitle(R.string.dialog_reset_paragraphs_title)
                    .setMessage(R.string.dialog_reset_paragraphs_message)
                    .setPositiveButton(android.R.string.yes, listener)
                    .create();
                dialog.show();
                listener.clearOnDetach(dialog);
                break;
            }
            case R.id.action_link_pager_recover_paragraph: {
                // Flagged as recovered even when the list is empty and nothing is changed.
                f.paragraphRecovered = true;
                if (f.removedParagraphs.size() == 0) {
                    break;
                }
                // The last entry is used as the paragraph number, and the list's last element is
                // removed below, so recovery undoes the newest removal first. For example, removed
                // [3, 7] restores STKL_7 and leaves [3].
                int lastRemoved = (Integer) SpannableUtils.getFromEnd(f.removedParagraphs, 1);
                // show the last removed paragraph again
                String jsMark =
                    "document.getElementsByClassName('STKL_" + lastRemoved + "')[0].style.opacity = '1';"
                        + "document.getElementsByClassName('STKL_" + lastRemoved + "')[0].style.display = 'inherit'";

                f.binding.webView.evaluateJavascript(jsMark, new ParagraphRecoveredCallback(f));

                f.removedParagraphs.remove(f.removedParagraphs.size() - 1);
                //noinspection ConstantConditions
                if(f.getActivity() != null) f.getActivity().invalidateOptionsMenu();

                break;
            }
            case R.id.action_article_remove_cached:
                // After the cached files are deleted, the refreshed menu recomputes the cache
                // size, which hides the item when the size is 0.
                LinkTextUtils.deleteCachedContent(f.getContext(), f.linkContent);
                if (f.getActivity() != null) {
                    f.getActivity().invalidateOptionsMenu();
                }
                break;
            case R.id.action_link_delete:
                // A visible progress indicator acts as a guard, so a second tap does not start
                // another delete while one is running.
                if (f.binding.progress.getVisibility() != View.VISIBLE) {
                    LinkDetailBinding pageBinding = f.binding;
                    if (pageBinding != null) {
                        pageBinding.progress.setVisibility(View.VISIBLE);
                    }
                    Context pageContext = f.appContext;
                    long id = f.link.getId();
                    // The stored link is looked up again by id; if it is gone, the progress
                    // indicator is hidden and nothing is deleted.
                    Link link = HistoryManager.findLink(id);
                    if (link == null) {
                        pageBinding.progress.setVisibility(View.INVISIBLE);
                        break;
                    }
                    LinkDeleted deleted = new LinkDeleted(link);
                    // The LinkDeleted record is built from the stored link before the transaction
                    // starts, and the same instance is passed to both the task and the callback.
                    // The delete then runs in an asynchronous ObjectBox transaction.
                    App.instance.boxStore.runInTxAsync(new DeleteLinkTask(deleted, id), new DeleteLinkCallback(id, pageContext, deleted));
                }
                break;
            case R.id.action_article_remove:
                LinkTextUtils.deleteCachedContent(f.context, f.linkContent);
                // The stored article is cleared as well as the cached files. onPrepareOptionsMenu
                // then finds an empty article and falls back to the menu for pages without an
                // article.
                f.linkContent.setArticle("");

                DatabaseHolder.save(f.linkContent);
                if (f.getActivity() != null) {
                    f.getActivity().invalidateOptionsMenu();
                }
                break;
            // The four mode items map to fixed retrieve modes on the page: min 4, max 6, normal 5,
            // web 0.
            case R.id.action_link_set_min:
                f.setRetrieveMode(4);
                break;
            case R.id.action_link_set_max:
                f.setRetrieveMode(6);
                break;
            case R.id.action_link_set_normal:
                f.setRetrieveMode(5);
                break;
            case R.id.action_link_set_web:
                f.setRetrieveMode(0);
                break;
            case R.id.action_link_pager_edit:
                // When link preview is enabled, "edit" just moves to the next page. Otherwise an
                // edit dialog is opened for the current link, with reading time, retrieve mode and
                // closing confirmation taken from preferences.
                if (ContextUtils.getPreferences(appContext).getBoolean(appContext.getString(R.string.prefs_link_preview_enabled), appContext.getResources().getBoolean(R.bool.prefs_link_preview_enabled_default))) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    long linkId = f.link.getId();
                    boolean readingTime = ContextUtils.isReadingTimeEnabled(appContext);
                    int mode = ContextUtils.getRetrieveMode(appContext);
                    boolean save = ContextUtils.getPreferences(appContext).getBoolean(appContext.getString(R.string.prefs_link_dialog_confirm_closing), appContext.getResources().getBoolean(R.bool.prefs_link_dialog_confirm_closing_default));
                    LinkEditFragment editFragment = new LinkEditFragment();

                    Bundle bundle = new Bundle();
                    bundle.putLong("BUNDLE_ARG_LINK_ID", linkId);
                    bundle.putBoolean("BUNDLE_ARG_READING_TIME", readingTime);
                    bundle.putInt("BUNDLE_ARG_RETRIEVE_MODE", mode);
                    bundle.putBoolean("BUNDLE_ARG_CONFIRM_CLOSING", save);

                    editFragment.setArguments(bundle);

                    //noinspection ConstantConditions
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // Any dialog already under this tag is removed in the same transaction, so
                    // only one edit dialog is shown. The transaction is added to the back stack,
                    // so pressing back dismisses the dialog.
                    Fragment prev = fm.findFragmentByTag("FRAGMENT_DIALOG_LINK_DETAIL_EDIT");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    editFragment.show(ft, "FRAGMENT_DIALOG_LINK_DETAIL_EDIT");
                }
                break;
            case R.id.action_article_edit: {
                Context context = getContext();
                LayoutInflater inflater = getLayoutInflater();
                // The help dialog is shown while the "ALERT_DIALOG_HELP_EDIT_ARTICLE" preference
                // is true, which is also its default.
                if (ContextUtils.getPreferences(context).getBoolean("ALERT_DIALOG_HELP_EDIT_ARTICLE", true)) {
                    SpannableUtils.showDialog(context, inflater, "ALERT_DIALOG_HELP_EDIT_ARTICLE", -1, R.string.help_edit_article);
                }

                String articleHtml;
                articleHtml = f.getArticleHtml(false);
                // With no article html there is nothing to edit, so the page stays out of editing
                // mode.
                if (articleHtml.length() == 0) {
                    break;
                }
                // Starting an edit discards earlier removals, and editingParagraphs switches the
                // menu to the save, reset and recover group.
                f.removedParagraphs.clear();
                f.editingParagraphs = true;

                String style = LinkContentFragment.readRawResource(f.getContext(), R.raw.paragraph_remove_style);

                // a click on a paragraph fades it out and hides it
                f.binding.webView.loadDataWithBaseURL(f.linkContent.getUrl(),
                    style
                        + articleHtml
                        + "<script>"
                        + "document.addEventListener('click', function(evt) { "
                        + "console.log(evt.target.className);"
                        + "document.getElementsByClassName(evt.target.className)[0].style.opacity = '0';"
                        + "setTimeout( function(){ evt.target.style.display = 'none'; }, 300 );"
                        + "evt.stopPropagation();"
                        + "}, false);"
                        + "</script>",
                    "text/html", "utf-8",
                    null);

                //noinspection ConstantConditions
                if(f.getActivity() != null) f.getActivity().invalidateOptionsMenu();
                break;
            }
            case R.id.action_open_url:
                if (f.link != null) {
                    // Opening the URL is delegated to whichever EventBus subscriber handles
                    // OpenLinkEvent.
                    EventBus.getDefault().post(new OpenLinkEvent(f.link.getUrl()));
                }
                break;
            case R.id.action_fav:
                if (f.binding == null) {
                    break;
                }
                // Toggles the view: mode 1 switches to the web page and mode 0 to the article.
                // Other modes change nothing, but the menu is still refreshed.
                switch (f.retrieveMode) {
                    case 1:
                        f.showWebPage();
                        break;
                    case 0:
                        f.showArticle();
                        break;
                }

                //noinspection ConstantConditions
                if(f.getActivity() != null) f.getActivity().invalidateOptionsMenu();
                break;
            case R.id.action_link_pager_share: {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, f.link.getTitle());
                sendIntent.putExtra(Intent.EXTRA_TEXT, f.link.getUrl());

                Intent shareIntent = Intent.createChooser(sendIntent, f.appContext.getString(R.string.title_share));
                // The chooser is started from the application context rather than an activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                f.appContext.startActivity(shareIntent);
                break;
            }
            case R.id.action_article_fav:
                f.articleFavorite = !f.articleFavorite;
                f.updateArticleFavorite();
                //noinspection ConstantConditions
                if(f.getActivity() != null) f.getActivity().invalidateOptionsMenu();
                break;
            case R.id.action_link_pager_save:
                f.saveLink(false);
                break;
            case R.id.action_link_pager_save_paragraphs: {
                // With no removals, saving behaves like a reset.
                if (f.removedParagraphs.size() == 0) {
                    f.resetParagraphs();
                    break;
                }
                //save changes
                String content = f.getArticleHtml(false);
                // drop the removed paragraphs from the article html
                try {
                    Element element = Jsoup.parse(content);
                    Iterator iterator = f.removedParagraphs.iterator();
                    while (iterator.hasNext()) {
                        Node node = element.selectFirst(".STKL_" + ((Integer) iterator.next()).intValue());
                        if (node != null) {
                            node.remove();
                        }
                    }
                    content = element.html();
                } catch (Exception e) {
                    e.toString();
                }
                f.linkContent.setArticle(content);

                // The edited article is written in an asynchronous ObjectBox transaction, so the
                // store call returns before the write completes.
                App.instance.boxStore.runInTxAsync(new StoreTask(f.linkContent, 2), new StoreCallback(15));

                // Clears the edit state right away, which returns the menu to article mode on the
                // next invalidation.
                f.removedParagraphs.clear();
                f.editingParagraphs = false;
                //noinspection ConstantConditions
                if(f.getActivity() != null) f.getActivity().invalidateOptionsMenu();
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Chooses between three menu layouts. In article view (cached article present, page in mode 1
     * with a binding), reader items are hidden, article and mode items show unless editing, and
     * edit items show while editing. Pages with a cached article that are not in article view show
     * reader, mode and favorite items. Pages without a cached article hide the favorite item.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Called before onViewCreated has built the adapter, or before the first links arrive
        // from the query (delivered later, off the main thread), the menu is left as inflated.
        if (adapter == null || adapter.links == null) {
            return;
        }

        int position = pager.getCurrentItem();

        // adapter.links is indexed by the pager position, so both must refer to the same list,
        // which the observer keeps in sync through notifyDataSetChanged.
        Link link = adapter.links.get(position);
        LinkContent lc;

        if (link == null) {
            lc = null;
        } else {
            String url = link.getUrl();
            // The link's content is looked up by URL in the database each time the menu is
            // prepared.
            lc = DatabaseHolder.findByUrl(url);
        }

        // Unlike onOptionsItemSelected, the page is taken from getItem at the pager's position
        // rather than from currentFragment.
        LinkPageFragment f = (LinkPageFragment) adapter.getItem(pager.getCurrentItem());

        if (articleCached && lc != null && !TextUtils.isEmpty(lc.getArticle())) {
            // article view
            if (f.binding != null && f.retrieveMode.intValue() == 1) {

                setReaderMenuItems(menu, false);

                setNavigationItemsVisible(menu, !f.editingParagraphs);
                setArticleMenuItems(menu, !f.editingParagraphs);
                updateFavoriteIcon(menu, !f.editingParagraphs, f.retrieveMode, f);

                setEditItemsVisible(menu, f.editingParagraphs);
                setRecoverItemVisible(menu, f.editingParagraphs, f.removedParagraphs.size() > 0);
            } else {
                setReaderMenuItems(menu, true);

                setNavigationItemsVisible(menu, true);
                updateFavoriteIcon(menu, true, f.retrieveMode, f);

                setArticleMenuItems(menu, false);
                setEditItemsVisible(menu, false);
                setRecoverItemVisible(menu, false, false);
            }
        } else {
            setReaderMenuItems(menu, true);

            setNavigationItemsVisible(menu, true);
            // Passing -1 with visibility false only hides the favorite item; no icon is set.
            updateFavoriteIcon(menu, false, -1, f);

            setArticleMenuItems(menu, false);
            setEditItemsVisible(menu, false);
            setRecoverItemVisible(menu, false, false);
        }
    }

    /**
     * Only the min, normal and max items are in this group; the web mode item belongs to the
     * reader group.
     */
    public static void setNavigationItemsVisible(final Menu menu, boolean v) {
        menu.findItem(R.id.action_link_set_min).setVisible(v);
        menu.findItem(R.id.action_link_set_normal).setVisible(v);
        menu.findItem(R.id.action_link_set_max).setVisible(v);
    }

    public void setArticleMenuItems(final Menu menu, boolean v) {
        menu.findItem(R.id.action_article_edit).setVisible(v);
        menu.findItem(R.id.action_article_remove).setVisible(v);
        menu.findItem(R.id.action_article_fav).setVisible(v);
        menu.findItem(R.id.action_article_remove_cached).setVisible(v);

        LinkPageFragment f = (LinkPageFragment) adapter.currentFragment;

        // if visible, set the titles
        if (v && f != null) {

            if (f.articleFavorite) {
                menu.findItem(R.id.action_article_fav).setTitle(R.string.menu_link_article_fav_delete);
            } else {
                menu.findItem(R.id.action_article_fav).setTitle(R.string.menu_link_article_fav_save);
            }

            // Without content there is no cache directory to size, so the remove-cached item is
            // hidden.
            if (f.linkContent == null) {
                menu.findItem(R.id.action_article_remove_cached).setVisible(false);
                return;
            }

            Context context = getContext();
            LinkContent content = f.linkContent;

            // The offline directory size is shown in megabytes with at most two decimals and
            // grouping. For example, 1234567 bytes gives 1234567 / 1048576 ≈ 1.177, shown as
            // "1.18". A size of 0 hides the item.
            long size = LinkTextUtils.calculateSize(LinkTextUtils.getOfflineDir(context, LinkTextUtils.toCacheName(content.getUrl()), false));
            if(size == 0) {
                menu.findItem(R.id.action_article_remove_cached).setVisible(false);
            } else {
                DecimalFormat df = new DecimalFormat("#,##0.##");
                String formatted = df.format(size / 1048576.0);

                menu.findItem(R.id.action_article_remove_cached).setTitle(
                    MessageFormat.format(getString(R.string.menu_link_article_remove_cached), formatted));
            }
        }

    }

    /**
     * This also makes the recover item visible, so onPrepareOptionsMenu calls
     * setRecoverItemVisible afterwards to narrow that item down to "editing and something
     * removed".
     */
    public static void setEditItemsVisible(final Menu menu, boolean v) {
        menu.findItem(R.id.action_link_pager_save_paragraphs).setVisible(v);
        menu.findItem(R.id.action_link_pager_reset_paragraphs).setVisible(v);
        menu.findItem(R.id.action_link_pager_recover_paragraph).setVisible(v);
    }

    public void setReaderMenuItems(final Menu menu, boolean v) {
        menu.findItem(R.id.action_link_pager_edit).setVisible(v);
        menu.findItem(R.id.action_link_pager_share).setVisible(v);
        menu.findItem(R.id.action_open_url).setVisible(v);
        menu.findItem(R.id.action_link_set_web).setVisible(v);
        menu.findItem(R.id.action_link_delete).setVisible(v);

        // The dedicated save item follows the reader group only when the preference does not hide
        // it; otherwise it stays hidden.
        if (!hideSaveItem) {
            menu.findItem(R.id.action_link_pager_save).setVisible(v);
        } else {
            menu.findItem(R.id.action_link_pager_save).setVisible(false);
        }
    }

    public static void setRecoverItemVisible(final Menu menu, boolean v, boolean hasRemovedParagraphs) {
        if (v) {
            if (hasRemovedParagraphs) {
                menu.findItem(R.id.action_link_pager_recover_paragraph).setVisible(true);
            } else {
                menu.findItem(R.id.action_link_pager_recover_paragraph).setVisible(false);
            }
        } else {
            menu.findItem(R.id.action_link_pager_recover_paragraph).setVisible(false);
        }
    }

    /**
     * Visibility is set before the null check, so a null mode still hides or shows the item. Icons
     * change only when the item is visible: mode 0 gets the empty star, and mode 1 gets the filled
     * or outlined star depending on articleFavorite. Other modes keep the current icon.
     */
    public static void updateFavoriteIcon(final Menu menu, boolean v, Integer mode, LinkPageFragment f) {

        menu.findItem(R.id.action_fav).setVisible(v);

        if(mode == null) {
            return;
        }

        if (v) {
            switch (mode) {
                case 0:
                    menu.findItem(R.id.action_fav).setIcon(R.drawable.empty_star_white_24dp);
                    break;
                case 1:
                    if (f != null && f.articleFavorite) {
                        menu.findItem(R.id.action_fav).setIcon(R.drawable.star_white_24dp);
                    } else {
                        menu.findItem(R.id.action_fav).setIcon(R.drawable.star_outline_white_24dp);
                    }
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The position goes to the activity-scoped view model rather than the bundle, and the
        // observer's first delivery reads it back from there.
        if (pager != null) {
            int position = pager.getCurrentItem();
            viewModel.setCurrentPosition(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and again in onStart, and unregistered in onStop, so events arrive
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws if a subscriber that is already registered registers
        // again; after onAttach the subscriber is already registered at the first onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The adapter must exist before the view model is observed, because linksObserver writes
     * adapter.links and calls notifyDataSetChanged.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        rootView = view;

        // use app context to get shared preferences
        appContext = getContext().getApplicationContext();

        //initialize variables
        pager = binding.pager;

        // set if items are cached
        articleCached = ContextUtils.isArticleCacheEnabled(appContext);

        // whether the dedicated save item is hidden
        hideSaveItem = ContextUtils.isSaveItemHidden(appContext);

        // listener for toolbar update
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page switch updates the title, hides the new page's progress indicator and
                // rebuilds the menu for that page.
                LinkPagerFragment.updateActionBar(LinkPagerFragment.this);
            }
        };

        // create the adapter only once
        if (adapter == null) {
            // difference between the real and the usable screen height, 90 if there is none
            Activity activity = getActivity();
            // getMetrics returns the usable height and getRealMetrics the full height. For
            // example, a real height of 2340 and a usable height of 2200 give 140; equal heights
            // give 90.
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeightPixels = metrics.heightPixels;
            int hiddenHeight = realHeightPixels > heightPixels ? realHeightPixels - heightPixels : 90;

            adapter = new LinkPagerAdapter(appContext, getChildFragmentManager(),
                ContextUtils.isReadingTimeEnabled(appContext),
                ContextUtils.getPreferences(appContext).getBoolean(appContext.getString(R.string.prefs_link_dialog_save_changes), appContext.getResources().getBoolean(R.bool.prefs_link_dialog_save_changes_default)),
                ContextUtils.getRetrieveMode(appContext),
                hideSaveItem,
                hiddenHeight,
                ContextUtils.getPreferences(appContext).getBoolean(appContext.getString(R.string.prefs_link_dialog_pop_menu), appContext.getResources().getBoolean(R.bool.prefs_link_dialog_pop_menu_default))
            );
        }

        pager.setAdapter(adapter);

        // Keeps three pages on each side of the current one alive, so nearby pages keep their
        // loaded content.
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(pageChangeListener);

        // retrieve mode passed in the arguments
        retrieveMode = getArguments().getInt("RETRIEVE_MODE", -1);

        // The view model is scoped to the activity, so it outlives this fragment's view and is
        // shared with other fragments of the same activity. The key follows the ViewModelProvider
        // default-key form.
        FragmentActivity owner = getActivity();
        ViewModelStore store = owner.getViewModelStore();
        ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        Class<LinkViewModel> modelClass = LinkViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, and those cannot serve as
        // the key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        viewModel.loadLinks();
        liveLinks = viewModel.links;
        liveLinks.observe(getViewLifecycleOwner(), linksObserver);

        // Makes the next list delivery go through the initial setup branch again for the new view.
        initialized = false;
        Bundle bundle = getArguments();
        // The argument's link is found by id first and then by URL. If neither matches, the pager
        // stays where it is.
        if (bundle != null && bundle.getLong("BUNDLE_ARG_LINK_ID", -1) != -1) {
            long linkId = bundle.getLong("BUNDLE_ARG_LINK_ID", -1);
            String url = bundle.getString("BUNDLE_ARG_LINK_URL", "");

            // find the link by id, else by url
            int position = -1;
            if (linkId != -1) {
                for (int p = 0; p < adapter.links.size(); p++) {
                    if (adapter.links.get(p).getId() == linkId) {
                        position = p;
                        break;
                    }
                }
                if (position == -1 && url != null && url.length() > 0) {
                    for (int p = 0; p < adapter.links.size(); p++) {
                        if (url.equals(adapter.links.get(p).getUrl())) {
                            position = p;
                            break;
                        }
                    }
                }
            }
            //set pager that current clicked link is visible
            if (position != -1) {
                pager.setCurrentItem(position);
            }
        }
    }

    /**
     * Reloads the current page's article into its WebView with the add-paragraph style prepended;
     * empty html leaves the page as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleReloadEvent event) {
        LinkPageFragment f = (LinkPageFragment) adapter.getItem(pager.getCurrentItem());
        String content = f.getArticleHtml(f.articleFavorite);
        if (content.length() == 0) {
            return;
        }
        //noinspection ConstantConditions
        String style = LinkContentFragment.readRawResource(f.getContext(),
            R.raw.paragraph_add_style);
        f.binding.webView.loadDataWithBaseURL(f.linkContent.getUrl(), SpannableUtils.concat(style, content), "text/html",
            "utf-8", null);
    }

    /**
     * Shows the event's status message, hides the soft keyboard if a view has focus, and hides the
     * current page's progress indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LinkEvent le) {
        LinkTextUtils.showStatusMessage(le, rootView);

        //close keyboard
        // Check if no view has focus:
        Activity activity = getActivity();
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }

        if (adapter != null) {
            LinkPageFragment f = (LinkPageFragment) adapter.currentFragment;

            if (f != null && f.binding != null) {
                //noinspection ConstantConditions
                f.binding.progress.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        // Calls super, and unregisters from the event bus.
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static helper used by the observer and the page listener. It works only while the pager has
     * an adapter, and it casts the host activity to NavigationDrawerActivity to set the title.
     */
    public static void updateActionBar(LinkPagerFragment f) {

        if (f.pager != null && f.pager.getAdapter() != null) {
            //set title of current item
            String title =
                f.pager.getAdapter().getPageTitle(f.pager.getCurrentItem()).toString();

            NavigationDrawerActivity nda = (NavigationDrawerActivity) f.getActivity();
            nda.updateTitle(-1,  title);

            if (f.adapter != null) {
                LinkPageFragment lpf = (LinkPageFragment) f.adapter.currentFragment;

                if (lpf != null && lpf.binding != null) {
                    //noinspection ConstantConditions
                    lpf.binding.progress.setVisibility(View.INVISIBLE);
                }
            }

            // Triggers onPrepareOptionsMenu so the menu matches the newly selected page.
            f.getActivity().invalidateOptionsMenu();
        }
    }
}
