/*
 * Keeps the deleted-link records in the ObjectBox box for LinkDeleted: it clears them, builds
 * filtered and sorted queries over them, moves a history item's link into them, restores a deleted
 * link to the link store and records push-delete results. Search text is split by SearchQueryUtils
 * into term groups, and each term becomes a QueryCondition; all conditions are then OR-joined on
 * one QueryBuilder. The two sync methods end by enqueuing the next SyncService action with its
 * progress counter raised by one, which chains the steps through work items. Restoring removes the
 * deleted record in an async transaction and posts LinkEvent notifications when that transaction
 * finishes.
 */
package unnamed;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkManager;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.json.LinkToPost;
import eu.galsano.stakali.model.objectbox.History;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent_;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.LinkDeleted_;
import eu.galsano.stakali.services.SyncService;

import io.objectbox.Box;
import io.objectbox.TxCallback;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;

public final class LinkDeletedUtils {

    /**
     * Runs getDeletedBox().removeAll() through boxStore.runInTxAsync. The callback is empty, so completion reports
     * nothing.
     */
    public static void clear() {
        // removeAll runs in an async transaction, so the box can still hold records right after
        // clear returns.
        App.instance.boxStore.runInTxAsync(new Runnable() {
            @Override
            public final void run() {
                getDeletedBox().removeAll();
            }
        }, new TxCallback<Void>() {

            @Override
            public final void txFinished(Void result, Throwable error) {
            }
        });

    }

    /**
     * The box is fetched from the shared App.instance.boxStore on each call and is not cached
     * here.
     */
    public static Box<LinkDeleted> getDeletedBox() {
        return App.instance.boxStore.boxFor(LinkDeleted.class);
    }

    /**
     * Builds a query over deleted links sorted by created, newest first by default. A null
     * searchQuery, or one whose query text is null or empty, adds no filter, so every record
     * matches.
     */
    public static Query<LinkDeleted> buildQuery(SearchOptions searchQuery) {
        var sort = SortOrder.DESCENDING;

        if (searchQuery != null && searchQuery.sortOrder != null) {
            sort = searchQuery.sortOrder;
        }

        var q = getDeletedBox().query();

        if (searchQuery != null) {

            if (searchQuery.query != null && !searchQuery.query.isEmpty()) {
                var query = searchQuery.query;
                var keywords = SearchQueryUtils.parseSearchQuery(query);
                // One condition is collected per term; a term that appears in several groups
                // yields several conditions.
                var qc = new ArrayList<QueryCondition>();
                for (String t : keywords.urlTerms) {
                    qc.add(new QueryCondition(LinkDeleted_.url, t));
                }
                for (String t : keywords.titleTerms) {
                    qc.add(new QueryCondition(LinkDeleted_.title, t));
                }
                for (String t : keywords.descriptionTerms) {
                    qc.add(new QueryCondition(LinkDeleted_.description, t));
                }
                // Article text is held in LinkContent, so each article term runs its own
                // case-insensitive contains query there and collects the URLs of matching content.
                // The condition it adds matches deleted links whose url is in that set. The
                // content query is closed right after findStrings.
                for (String t : keywords.articleTerms) {
                    var contentQuery = DatabaseHolder.getBox().query();
                    contentQuery.contains(LinkContent_.article, t, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    var built = contentQuery.build();
                    var urlQuery = built.property(LinkContent_.url);
                    qc.add(new QueryCondition(LinkDeleted_.url, urlQuery.findStrings()));
                    built.close();
                }
                // A plain term matches in three ways: by article URL, by title or by description.
                // The OR-join below lets any one of them match.
                for (String t : keywords.terms) {
                    var contentQuery = DatabaseHolder.getBox().query();
                    contentQuery.contains(LinkContent_.article, t, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    var built = contentQuery.build();
                    var urlQuery = built.property(LinkContent_.url);
                    qc.add(new QueryCondition(LinkDeleted_.url, urlQuery.findStrings()));
                    built.close();
                    qc.add(new QueryCondition(LinkDeleted_.title, t));
                    qc.add(new QueryCondition(LinkDeleted_.description, t));
                }
                for (String t : keywords.tags) {
                    qc.add(new QueryCondition(LinkDeleted_.tags, t));
                }

                // HashSet iteration order is unspecified, so the clauses may come out in any
                // order; since they are all OR-joined, the result is the same.
                var queryConditions = new HashSet<>(qc);

                // i counts the conditions already added, so or() goes between conditions but not
                // after the last. With three conditions, or() follows the first and the second
                // only.
                var i = 0;
                for (QueryCondition condition : queryConditions) {
                    if (condition.property.equals(LinkDeleted_.tags)) {
                        var tagName = condition.value;
                        // The marker value --__NO_TAG__-- is never matched as a tag name. It
                        // selects tags equal to "" or ";", or the isNull() condition.
                        if (tagName.equals("--__NO_TAG__--")) {
                            q.equal(LinkDeleted_.tags, "", QueryBuilder.StringOrder.CASE_INSENSITIVE);
                            q.or();
                            q.isNull(LinkDeleted_.tags);
                            q.or();
                            q.equal(LinkDeleted_.tags, ";", QueryBuilder.StringOrder.CASE_INSENSITIVE);
                        } else {
                            // Tags are held as one semicolon-separated string, so a name can sit
                            // in four places: the whole value, the first entry, a middle entry or
                            // the last entry. For tags "a;b;c", "a" matches by startsWith "a;",
                            // "b" by contains ";b;" and "c" by endsWith ";c". For tags "ab;c", "a"
                            // matches none of the four.
                            q.equal(LinkDeleted_.tags, tagName, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                            q.or();
                            q.startsWith(LinkDeleted_.tags, tagName + ";", QueryBuilder.StringOrder.CASE_INSENSITIVE);
                            q.or();
                            q.contains(LinkDeleted_.tags, ";" + tagName + ";", QueryBuilder.StringOrder.CASE_INSENSITIVE);
                            q.or();
                            q.endsWith(LinkDeleted_.tags, ";" + tagName, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                        }
                    } else {
                        // value is checked before values, so a condition holding both matches by
                        // substring on value alone.
                        if (condition.value != null) {
                            q.contains(condition.property, condition.value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                        } else if (condition.values != null) {
                            q.in(condition.property, condition.values, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                        }
                    }
                    if (i < queryConditions.size() - 1) {
                        q.or();
                    }
                    i += 1;
                }
            }
        }

        // order flag 0 sorts ascending, 1 descending
        if (sort == SortOrder.ASCENDING)
            q.order(LinkDeleted_.created, 0);
        else
            q.order(LinkDeleted_.created, QueryBuilder.DESCENDING);

        // The caller receives the built Query and owns it from here.
        return q.build();
    }

    /**
     * Finds the link whose id equals the history id. If one exists, a SYNCED LinkDeleted copy is
     * put into the deleted box and the link is removed from the link box, in two separate async
     * transactions. The history is marked COMPLETED and saved whether or not a link was found. The
     * pull-delete action is then enqueued again with progress plus one: progress 4 enqueues 5.
     */
    public static void markHistoryDeleted(
            Context context, History historyToDelete,
            int progress, Data inputData
    ) {
        var historyId = historyToDelete.getId().intValue();
        var link = HistoryManager.findLink(historyId);
        if (link != null) {
            var deletedLink = new LinkDeleted(link, LinkDeleted.SYNCED);

            App.instance.boxStore.runInTxAsync(() -> getDeletedBox().put(deletedLink), null);

            App.instance.boxStore.runInTxAsync(() -> HistoryManager.linkBox().remove(historyId), null);
        }
        historyToDelete.setStatus(History.COMPLETED);

        HistoryStore.saveHistory(historyToDelete);

        var builder = new Data.Builder();
        builder.putAll(inputData);
        builder.put("SyncService.EXTRA_ACTION_PULL_DELETE_PROGRESS", progress + 1);
        SyncService.enqueueAction(context, "SyncService.EXTRA_ACTION_PULL_DELETE", builder.build());
    }

    /**
     * A null argument posts LinkEvent(3, -1L) and stops. A record with id below 2000000000 and
     * status UNSYNCED is turned back into a Link directly, and its pending delete work is
     * cancelled. Every other record is rebuilt through LinkToPost. Both paths remove the deleted
     * record asynchronously.
     */
    public static void restoreLink(Context context, LinkDeleted linkDeleted) {
        if (linkDeleted == null) {
            EventBus.getDefault().post(new LinkEvent(3, -1L));
            return;
        }

        var boxStore = App.instance.boxStore;
        if (linkDeleted.getId() < 2000000000L && linkDeleted.getStatus() == LinkDeleted.UNSYNCED) {
            HistoryManager.saveLink(new Link(linkDeleted));

            // Cancel the unique delete work of this link by its name
            var workName = "sync_work_unique_delete_" + linkDeleted.getInternalId();
            // The name has to match the unique work name the delete was enqueued under, or nothing
            // is cancelled. pruneWork then clears finished work records.
            WorkManager.getInstance(context).cancelUniqueWork(workName);
            WorkManager.getInstance(context).pruneWork();

            boxStore.runInTxAsync(new Runnable() {
                @Override
                public final void run() {
                    // Removes every deleted record with this internalId, not only this object.
                    var q = getDeletedBox().query();
                    q.equal(LinkDeleted_.internalId, linkDeleted.getInternalId());
                    q.build().remove();
                }
            }, new TxCallback<Void>() {

                @Override
                public final void txFinished(Void result, Throwable error) {

                    // This is posted from txFinished, so listeners hear of it only after the
                    // removal transaction ends; error is ignored, so it is posted on failure too.
                    EventBus.getDefault().post(new LinkEvent(2, -1L));
                    BookmarkStore.refresh();
                }
            });
            return;
        }
        var link = new Link(new LinkToPost(linkDeleted));
        HistoryManager.saveLink(link);

        boxStore.runInTxAsync(new Runnable() {
            @Override
            public final void run() {
                var q = getDeletedBox().query();
                q.equal(LinkDeleted_.internalId, linkDeleted.getInternalId());
                q.build().remove();
            }
        }, new TxCallback<Void>() {

            @Override
            public final void txFinished(Void result, Throwable error) {
                EventBus.getDefault().post(new LinkEvent(2, -1L));
                // The scroll state and the status update both use the id of the Link that was just
                // saved.
                EventBus.getDefault().post(new ScrollState(0, link.getId()));
                LinkStatusUpdater.update(context, link.getId());
            }
        });
    }

    /**
     * Stores the status and error message on the record and puts it into the box, and any
     * exception from that is swallowed. The finally block enqueues the next push-delete step even
     * when put fails; a tryCount of -1 skips that step and ends the chain. tryCount 2 enqueues
     * progress 3.
     */
    public static void updatePushDeleteStatus(
            Context context, LinkDeleted deletedLink, int status,
            String errorMsg, int tryCount, Data inputData
    ) {

        try {
            deletedLink.setStatus(status);
            deletedLink.setErrorMsg(errorMsg);
            getDeletedBox().put(deletedLink);
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (tryCount != -1) {
                var builder = new Data.Builder();
                builder.putAll(inputData);
                builder.put("SyncService.EXTRA_ACTION_PUSH_DELETE_PROGRESS", tryCount + 1);
                SyncService.enqueueAction(context, "SyncService.EXTRA_ACTION_PUSH_DELETE", builder.build());
            }
        }

    }
}
