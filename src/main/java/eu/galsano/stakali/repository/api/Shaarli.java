/*
 * Talks to a REST API under api/v1 through a Retrofit service built once in the constructor, and
 * turns each response into an ObjectBox write, an EventBus ShareEvent, or the next SyncService
 * action. Sync runs as a chain: each method handles one request, then enqueues the following
 * action with a copy of lastRequestData plus updated offset, progress or notification keys. Paging
 * position and progress therefore travel in that Data, not in fields of this object. The version
 * check observes on the Android main thread, and every other callback runs on the io scheduler.
 */
package eu.galsano.stakali.repository.api;

import android.content.Context;

import androidx.work.Data;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.json.Info;
import eu.galsano.stakali.model.json.LinkToPost;
import eu.galsano.stakali.model.objectbox.History;
import eu.galsano.stakali.model.objectbox.History_;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkDeleted;
import eu.galsano.stakali.model.objectbox.LinkDeleted_;
import eu.galsano.stakali.model.objectbox.Link_;
import eu.galsano.stakali.services.SyncService;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiVersions;
import unnamed.ContextUtils;
import unnamed.DateTypeAdapter;
import unnamed.HistoryManager;
import unnamed.HistoryStore;
import unnamed.IdUtils;
import unnamed.LinkBatchTask;
import unnamed.LinkDeletedUtils;
import unnamed.NetworkUtils;
import unnamed.NumberTypeAdapter;
import unnamed.PrefsHelper;
import unnamed.SaveCallback;
import unnamed.ShareEvent;
import unnamed.SyncSettings;

/**
 * Methods start a request and return at once; results arrive later through events, stored state or
 * enqueued SyncService actions.
 */
public final class Shaarli
{
  public final Context context;
  public final SyncSettings config;
  /**
   * Dynamic proxy shared by every method; all endpoints use the same base URL, OkHttp client and
   * Gson converter.
   */
  public final WebService webService;

  public Shaarli(Context context, SyncSettings config, OkHttpClient client)
  {
    this.context = context;
    this.config = config;
    // Retrofit's baseUrl rejects a URL whose path lacks a trailing '/', and the relative endpoint
    // paths resolve beneath it, so a server URL with a subpath keeps that subpath. serverUrl must
    // be non-empty, because charAt(length - 1) throws on an empty string.
    String url =
      (config.serverUrl.charAt(config.serverUrl.length() - 1) != '/') ?
        config.serverUrl + "/" : config.serverUrl;
    // Building retrofit
    Retrofit.Builder builder = new Retrofit.Builder()
      .baseUrl(url)
      .client(client)
      .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));

    GsonBuilder gson = new GsonBuilder();

    // These adapters apply to every endpoint, including the History and Link lists, wherever a
    // Date or Integer field is parsed.
    gson.registerTypeAdapter(Date.class, new DateTypeAdapter());
    gson.registerTypeAdapter(Integer.class, new NumberTypeAdapter(3));

    builder.addConverterFactory(GsonConverterFactory.create(gson.create()));

    Retrofit retrofit = builder.build();

    // No request is sent here; each endpoint call only runs when its Observable is subscribed.
    this.webService = retrofit.create(WebService.class);
  }

  /**
   * Checks connectivity first. Offline, it posts a network-error ShareEvent and stores errorCode,
   * which is used only in that branch. Online, it fetches info and observes on the main thread, so
   * its ShareEvents are posted from there.
   */
  public final void checkServerVersion(int errorCode)
  {
    if (NetworkUtils.isOnline(this.context))
      this.webService.info()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Info>()
        {
          @Override
          public final void onCompleted()
          {
          }

          @Override
          public final void onError(Throwable throwable)
          {
            // error stays null unless the failure is a non-2xx HTTP response whose body can be
            // read; the regex strips one leading and one trailing double quote, so a JSON string
            // body "bad key" becomes bad key.
            String error = null;
            if ((throwable instanceof HttpException))
            {
              // We had non-2XX http error
              HttpException httpException = (HttpException)throwable;
              ResponseBody responseBody = httpException.response().errorBody();
              try
              {
                error = responseBody.string().replaceAll("^\"|\"$", "");
              } catch (IOException localIOException){
                // No clue how to handle this...
              }
            }
            // A readable error body selects the unknown-error message with the exception text.
            // Network failures, other exceptions and unreadable bodies select the
            // server-not-supported message. The account is cleared on both paths.
            if (error != null)
              EventBus.getDefault().post(
                new ShareEvent(Shaarli.this.context.getString(R.string.unknown_error),
                               throwable.getMessage()));
            else
              EventBus.getDefault().post(
                new ShareEvent(Shaarli.this.context.getString(R.string.server_not_supported), ""));
            PrefsHelper.clearAccount(Shaarli.this.context);
          }

          @Override
          public final void onNext(Info info)
          {
            // A null Info is handled like an unsupported server: the account is cleared before the
            // event is posted.
            if (info == null)
            {
              PrefsHelper.clearAccount(Shaarli.this.context);
              EventBus.getDefault().post(
                new ShareEvent(Shaarli.this.context.getString(R.string.server_not_supported),""));
            }
            else
            {
              List<String> supportedVersions = ApiVersions.values;
              // Compare dotted version numbers component by component
              String[] current = "0.9.0".split("\\.");
              String[] required = "0.9.0".split("\\.");
              // Skips equal leading components. For example, "0.10.1" against "0.9.0" stops at i =
              // 1, and "0.9" against "0.9.0" stops at i = 2 when the shorter array runs out.
              int i = 0;
              while (i < current.length && i < required.length && current[i].equals(required[i]))
                i++;
              // If both arrays still have a component at i, that pair decides numerically: 10
              // against 9 gives 1. Otherwise the longer version wins: signum(2 - 3) gives -1. Two
              // equal strings run to the end and give 0.
              int comparison = (i < current.length && i < required.length) ?
                Integer.signum(Integer.valueOf(current[i]).compareTo(Integer.valueOf(required[i]))) :
                Integer.signum(current.length - required.length);
              // A result of zero or above counts as supported and saves the title and global
              // counter with state 3. A lower result saves state 2 and formats the obsolete
              // message with the required version.
              if (comparison >= 0)
              {
                PrefsHelper.saveState(Shaarli.this.context, info.getSettings().getTitle(), info
                                        .getGlobal_counter(), 3);
                EventBus.getDefault().post(
                  new ShareEvent(Shaarli.this.context.getString(R.string.info_version_supported),""));
              }
              else
              {
                PrefsHelper.saveState(Shaarli.this.context, info.getSettings().getTitle(), info
                                        .getGlobal_counter(), 2);
                EventBus.getDefault().post(
                  new ShareEvent(
                    MessageFormat.format(Shaarli.this.context.getString(R.string.info_version_obsolete),
                                         new Object[] { "0.9.0" }), ""));
              }
            }
          }
        });
    else
    {
      EventBus.getDefault().post(
        new ShareEvent(Shaarli.this.context.getString(R.string.info_network_error), ""));
      ContextUtils.setLastErrorCode(this.context, errorCode);
    }
  }

  /**
   * Probes the server before a full sync, with both callbacks on io. On success, it stores the
   * title and counter and then enqueues INIT with the caller's data unchanged. Any failure falls
   * back to FETCH_HISTORY with that same data.
   */
  public final void startInitialSync(final Data lastRequestData)
  {
    this.webService.info()
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(new Subscriber<Info>()
      {
        @Override
        public final void onCompleted()
        {
        }

        @Override
        public final void onError(Throwable throwable)
        {
          SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_FETCH_HISTORY",
                                    lastRequestData);
        }

        @Override
        public final void onNext(Info info)
        {
          PrefsHelper.saveState(Shaarli.this.context, info.getSettings().getTitle(), info
                                  .getGlobal_counter(), 3);

          SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_INIT", lastRequestData);
        }
      });
  }

  /**
   * Deletes the remote copy of a locally deleted link. Status 3 is reported after a failure and 1
   * after success, together with the caller's progress.
   */
  public final void deleteRemoteLink(final LinkDeleted deletedLink, final int progress,
                                     final Data lastRequestData)
  {
    // The local id is converted by IdUtils.toServerId before it becomes the path segment.
    this.webService.deleteLink(IdUtils.toServerId(deletedLink.getId()))
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(new Subscriber<ResponseBody>()
      {
        @Override
        public final void onCompleted()
        {
        }

        @Override
        public final void onError(Throwable throwable)
        {
          Objects.toString(throwable);
          // -1 means no link id was supplied. Notification keys are added only when the caller
          // asked for a snackbar and gave a link id. Copying lastRequestData first keeps every
          // earlier key in the data passed on.
          long linkId = lastRequestData.getLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", -1L);
          Data.Builder data = new Data.Builder();
          data.putAll(lastRequestData);

          if (lastRequestData.getBoolean("SyncService.EXTRA_SHOW_SNACKBAR", false) && linkId != -1L) {
            Map values = new LinkedHashMap();
            values.put("SyncService.EXTRA_NOTIF", Boolean.TRUE);
            values.put("SyncService.EXTRA_NOTIF_MSG", 5);
            values.put("SyncService.EXTRA_NOTIF_MSG_ERROR", throwable.getMessage());
            data.putAll(values);
            data.putLong("SyncService.EXTRA_NOTIF_ID", linkId);
          }

          // Failure records ERROR with the exception message; success records SYNCED with an empty
          // message. Both forward the caller's progress unchanged.
          LinkDeletedUtils
            .updatePushDeleteStatus(Shaarli.this.context, deletedLink, LinkDeleted.ERROR,
                                    throwable.getMessage(), progress, data.build());
        }

        @Override
        public final void onNext(ResponseBody responseBody)
        {
          long linkId = lastRequestData.getLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", -1L);
          Data.Builder data = new Data.Builder();
          data.putAll(lastRequestData);

          if (lastRequestData.getBoolean("SyncService.EXTRA_SHOW_SNACKBAR", false) && linkId != -1L) {
            Map values = new LinkedHashMap();
            values.put("SyncService.EXTRA_NOTIF", Boolean.TRUE);
            values.put("SyncService.EXTRA_NOTIF_MSG", 5);
            data.putAll(values);
            data.putLong("SyncService.EXTRA_NOTIF_ID", linkId);
          }

          LinkDeletedUtils
            .updatePushDeleteStatus(Shaarli.this.context, deletedLink, LinkDeleted.SYNCED, "",progress, data.build());
        }
      });
  }

  /**
   * Pages through server history newer than since, pageSize events per call. config.timeoutMillis
   * is applied on the computation scheduler.
   */
  public final void fetchHistory(final String since, final int offset, final Data lastRequestData)
  {
    // offset and pageSize become the offset and limit query parameters; since limits the result to
    // events after the stored cursor.
    Observable<List<History>> historyCall = this.webService.getHistory(since, offset, this.config.pageSize);
    long timeout = this.config.timeoutMillis;
    TimeUnit unit = TimeUnit.MILLISECONDS;
    Scheduler scheduler = Schedulers.computation();
    // If no page arrives within timeoutMillis, the timer on the computation scheduler ends the
    // call with a TimeoutException, which takes the retry path in onError.
    historyCall.timeout(timeout, unit, scheduler)
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(
        new Subscriber <List<History >> ()
        {
          @Override
          public final void onCompleted()
          {
          }

          @Override
          public final void onError(Throwable throwable)
          {
            throwable.getMessage();
            // Unlike the other error paths, the notification keys are added here without the
            // snackbar check. NOTIF_ID is set even when it is -1. The history offset key keeps the
            // value it had in lastRequestData.
            long linkId = lastRequestData.getLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", -1L);
            Data.Builder data = new Data.Builder();
            data.putAll(lastRequestData);
            // Do not fallback to ACTION_INIT here if ACTION_FETCH_HISTORY is
            // broken.
            Map values = new LinkedHashMap();
            values.put("SyncService.EXTRA_NOTIF", Boolean.TRUE);
            values.put("SyncService.EXTRA_NOTIF_MSG", 9);
            values.put("SyncService.EXTRA_NOTIF_MSG_ERROR", throwable.getMessage());
            data.putAll(values);
            data.putLong("SyncService.EXTRA_NOTIF_ID", linkId);
            // Retry fetching the history
            SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_FETCH_HISTORY",
                                      data.build());
          }

          @Override
          public final void onNext(List <History > histories)
          {
            // A non-empty page is written in an asynchronous transaction, and the next page is
            // enqueued without waiting for that write. For example, offset 40 with 20 events
            // enqueues offset 60. An empty page ends paging.
            if (histories.size() > 0)
            {
              // Store the page asynchronously, then fetch the next one
              App.instance.boxStore.runInTxAsync(new LinkBatchTask(0, histories), new SaveCallback(10));
              Data.Builder nextData = new Data.Builder();
              nextData.putAll(lastRequestData);
              Integer nextOffset = histories.size() + offset;
              nextData.put("SyncService.EXTRA_ACTION_FETCH_HISTORY_OFFSET", nextOffset);
              SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_FETCH_HISTORY",
                                        nextData.build());
            }
            else
            {
              // Remember the date of the most recent history event
              QueryBuilder <History> latestQuery =
                HistoryStore.historyBox().query();
              // The newest stored event by datetime becomes the sync cursor. When the box holds no
              // events, the cursor is left as it was.
              latestQuery.order(History_.datetime, QueryBuilder.DESCENDING);
              History latest = latestQuery.build().findFirst();
              if (latest != null)
                ContextUtils.setSyncCursor(Shaarli.this.context,
                                                 (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZZ",
                                                                       Locale.US)).format(latest
                                                                                                      .getDatetime()));
              // Remove now duplicate history events if any, and events already
              // reflected by the local links or deleted links
              QueryBuilder<History> query =
                HistoryStore.historyBox().query();
              // Only PENDING events are reviewed, newest first. For an id that appears several
              // times, the newest stays pending and each older one is marked COMPLETED as a
              // duplicate.
              query.equal(History_.status, History.PENDING);
              query.order(History_.datetime, QueryBuilder.DESCENDING);
              Query<History> find = query.build();
              List <History > history = find.find();
              List<Integer> processedIDs = new ArrayList<>();
              for (History item : history)
              {
                if ((item.getId().intValue() == -1))
                {
                  // correct bogus History ids
                  item.setStatus(History.COMPLETED);
                }
                else
                {
                  if ((processedIDs).contains(item.getId()))
                  {
                    // Duplicate event, ignore it
                    item.setStatus(History.COMPLETED);
                  }
                  else
                  {
                    processedIDs.add(item.getId());
                    long idHistory = item.getId().intValue();
                    Date dateHistory = item.getDatetime();

                    // ObjectBox combines each or()/and() with the condition before it, so this
                    // matches (updated equals the event time OR created equals it) AND id equals
                    // the event id. A match means the local link already reflects the event.
                    QueryBuilder<Link> linkQuery =
                      HistoryManager.linkBox().query();
                    linkQuery.equal(Link_.updated, dateHistory);
                    linkQuery.or();
                    linkQuery.equal(Link_.created, dateHistory);
                    linkQuery.and();
                    linkQuery.equal(Link_.id, idHistory);

                    Link existingLink = linkQuery.build().findFirst();

                    if (existingLink != null)
                    {
                      // Duplicate update, ignore it
                      item.setStatus(History.COMPLETED);
                    }
                    else
                    {
                      long idDeleted = item.getId().intValue();
                      Date dateDeleted = item.getDatetime();
                      // Runs the same test against locally deleted links. An event that matches
                      // neither stays PENDING for the later pull steps.
                      QueryBuilder<LinkDeleted> deletedQuery =
                        LinkDeletedUtils.getDeletedBox().query();

                      deletedQuery.equal(LinkDeleted_.updated, dateDeleted);
                      deletedQuery.or();
                      deletedQuery.equal(LinkDeleted_.created, dateDeleted);
                      deletedQuery.and();
                      deletedQuery.equal(LinkDeleted_.id, idDeleted);

                      LinkDeleted existingDeleted = deletedQuery.build().findFirst();

                      if (existingDeleted != null)
                      {
                        // Duplicate delete, ignore it
                        item.setStatus(History.COMPLETED);
                      }
                    }
                  }
                }
              }
              // The loop only changed statuses in memory. This put writes all reviewed events back
              // in one call before PULL_DELETE is enqueued with the original data.
              HistoryStore.historyBox().put(history);
              SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_PULL_DELETE",
                                        lastRequestData);
            }
          }
        });
  }

  /**
   * Fetches one link by its server id. LinkFetchSubscriber receives the local id, so its event
   * names the link the caller asked for.
   */
  public final void fetchLink(long id)
  {
    this.webService.getLink( IdUtils.toServerId(id) )
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(new LinkFetchSubscriber(id));
  }

  /**
   * The history event's id serves as the link id. On success, the link is saved and the event is
   * marked COMPLETED and saved. Then PULL_UPDATE is enqueued with progress offset + 1, so offset 3
   * becomes progress 4.
   */
  public final void pullLinkUpdate(final History historyItem, final int offset, final Data lastRequestData)
  {
    long historyId = historyItem.getId().intValue();

    this.webService.getLink( IdUtils.toServerId(historyId) )
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(new Subscriber<Link>()
      {
        @Override
        public final void onCompleted()
        {
        }

        // On failure the event keeps its status, but progress still moves to offset + 1, so the
        // next PULL_UPDATE goes on past this event.
        @Override
        public final void onError(Throwable throwable)
        {
          Objects.toString(throwable);
          long linkId = lastRequestData.getLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", -1L);
          Data.Builder data = new Data.Builder();
          data.putAll(lastRequestData);
          boolean showSnackbar = lastRequestData.getBoolean("SyncService.EXTRA_SHOW_SNACKBAR", false);
          Map values = new LinkedHashMap();

          if (showSnackbar && linkId != -1L) {
            values.put("SyncService.EXTRA_NOTIF", Boolean.TRUE);
            values.put("SyncService.EXTRA_NOTIF_MSG", 5);
            values.put("SyncService.EXTRA_NOTIF_MSG_ERROR", throwable.getMessage());
            data.putLong("SyncService.EXTRA_NOTIF_ID", linkId);
          }

          // progress shares the map with the optional notification keys, and putAll below runs in
          // both cases, so it is always forwarded.
          values.put("SyncService.EXTRA_ACTION_PULL_UPDATE_PROGRESS", offset + 1);
          data.putAll(values);

          SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_PULL_UPDATE",
                                    data.build());
        }

        @Override
        public final void onNext(Link link)
        {
          // A null link enqueues nothing and leaves the event's status unchanged.
          if (link != null)
          {
            long linkId = lastRequestData.getLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", -1L);
            Data.Builder data = new Data.Builder();
            data.putAll(lastRequestData);

            if (lastRequestData.getBoolean("SyncService.EXTRA_SHOW_SNACKBAR", false) && linkId != -1L)
            {
              Map values = new LinkedHashMap();
              values.put("SyncService.EXTRA_NOTIF", Boolean.TRUE);
              values.put("SyncService.EXTRA_NOTIF_MSG", 4);
              data.putAll(values);
              data.putLong("SyncService.EXTRA_NOTIF_ID", linkId);
            }

            Data notifData = data.build();
            // The event is marked COMPLETED only after its link has been written locally.
            HistoryManager.saveLink(link);
            historyItem.setStatus(History.COMPLETED);
            HistoryStore.saveHistory(historyItem);
            Data.Builder progressData = new Data.Builder();
            progressData.putAll(notifData);
            Integer progress = offset + 1;
            progressData.put("SyncService.EXTRA_ACTION_PULL_UPDATE_PROGRESS", progress);
            SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_PULL_UPDATE",
                                      progressData.build());
          }
        }
      });
  }

  /**
   * Pages through all links during initial sync, using empty search term and tags and visibility
   * "all". A failure, including a timeout, enqueues INIT with lastRequestData and its INIT_OFFSET
   * key unchanged. An empty page enqueues INIT_DONE. Otherwise the page is stored asynchronously
   * and INIT is enqueued with INIT_OFFSET equal to offset plus the page size.
   */
  public final void fetchLinksPage(final int offset, final Data lastRequestData)
  {
    // Get a page of links
    Observable<List<Link>> linksCall = this.webService.getLinks(offset, this.config.pageSize, "", "", "all");
    long timeout = this.config.timeoutMillis;
    TimeUnit unit = TimeUnit.MILLISECONDS;
    Scheduler scheduler = Schedulers.computation();
    linksCall.timeout(timeout, unit, scheduler)
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(new Subscriber<List<Link>>()
      {
        @Override
        public final void onCompleted()
        {
        }

        @Override
        public final void onError(Throwable throwable)
        {
          throwable.getMessage();

          SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_INIT",
                                    lastRequestData);
        }

        @Override
        public final void onNext(List<Link> links)
        {
          Data.Builder data;
          if (links.size() == 0)
          {
            SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_INIT_DONE",
                                      lastRequestData);
          }
          else
          {
            App.instance.boxStore.runInTxAsync(new LinkBatchTask(2, links), new SaveCallback(17));
            data = new Data.Builder();
            data.putAll(lastRequestData);

            Integer nextOffset = links.size() + offset;
            data.put("SyncService.EXTRA_ACTION_INIT_OFFSET", nextOffset);

            SyncService.enqueueAction(Shaarli.this.context, "SyncService.EXTRA_ACTION_INIT", data.build());
          }
        }
      });
  }

  public final void pushNewLink(final Link localLink, final int progress, final Data lastRequestData)
  {
    Gson gson = new Gson();

    // The caller serializes the body, so Retrofit's Gson converter is used only to parse the
    // returned Link.
    LinkToPost linkToPost = new LinkToPost(localLink);
    String json = gson.toJson(linkToPost);
    MediaType type = MediaType.parse("application/json; charset=utf-8");
    RequestBody body = RequestBody.create(type, json);

    this.webService.postLink(body)
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(new Subscriber<Link>()
      {
        @Override
        public final void onCompleted()
        {
        }

        @Override
        public final void onError(Throwable throwable)
        {
          Objects.toString(throwable);
          // An HTTP 409 maps to CONFLICT. Any other failure, including a network error or a
          // non-HTTP exception, maps to ERROR.
          int status =
            (throwable instanceof HttpException) && ((HttpException)throwable).code() == 409 ? Link.CONFLICT : Link.ERROR;

          long linkId = lastRequestData.getLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", -1L);
          Data.Builder data = new Data.Builder();
          data.putAll(lastRequestData);

          if (lastRequestData.getBoolean("SyncService.EXTRA_SHOW_SNACKBAR", false) && linkId != -1L) {
            Map values = new LinkedHashMap();
            values.put("SyncService.EXTRA_NOTIF", Boolean.TRUE);
            values.put("SyncService.EXTRA_NOTIF_MSG", 5);
            values.put("SyncService.EXTRA_NOTIF_MSG_ERROR", throwable.getMessage());
            data.putAll(values);
            data.putLong("SyncService.EXTRA_NOTIF_ID", linkId);
          }

          HistoryManager
            .notifyPushFailure(Shaarli.this.context, localLink.getId(), status, throwable.getMessage(),
                               progress, data.build());
        }

        @Override
        public final void onNext(Link result)
        {
          // A null response body produces neither a result nor a failure callback.
          if (result != null)
          {
            long linkId = lastRequestData.getLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", -1L);
            Data.Builder data = new Data.Builder();
            data.putAll(lastRequestData);

            if (lastRequestData.getBoolean("SyncService.EXTRA_SHOW_SNACKBAR", false) && linkId != -1L) {
              Map values = new LinkedHashMap();
              values.put("SyncService.EXTRA_NOTIF", Boolean.TRUE);
              values.put("SyncService.EXTRA_NOTIF_MSG", 4);
              data.putAll(values);
              data.putLong("SyncService.EXTRA_NOTIF_ID", linkId);
            }

            // Passes the local link's id together with the server's copy, so both can be related
            // when the result is stored.
            HistoryManager
              .notifyPushResult(Shaarli.this.context, result, localLink.getId(), progress, data.build());
          }
        }
      });
  }

  /**
   * Follows the same flow as pushNewLink but sends a PUT to the link's server id. On success it
   * passes -1L instead of a local id to notifyPushResult.
   */
  public final void pushLinkUpdate(final Link link, final int progress, final Data lastRequestData)
  {
    Gson gson = new Gson();

    LinkToPost linkToPost = new LinkToPost(link);
    String json = gson.toJson(linkToPost);
    MediaType type = MediaType.parse("application/json; charset=utf-8");
    RequestBody body = RequestBody.create(type, json);
    long id = link.getId();

    this.webService.putLink(IdUtils.toServerId(id), body)
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(new Subscriber<Link>()
      {
        @Override
        public final void onCompleted()
        {
        }

        @Override
        public final void onError(Throwable throwable)
        {
          Objects.toString(throwable);
          int status =
            (throwable instanceof HttpException) && ((HttpException)throwable).code() == 409 ? Link.CONFLICT : Link.ERROR;

          long linkId = lastRequestData.getLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", -1L);
          Data.Builder data = new Data.Builder();
          data.putAll(lastRequestData);

          if (lastRequestData.getBoolean("SyncService.EXTRA_SHOW_SNACKBAR", false) && linkId != -1L)
          {
            Map values = new LinkedHashMap();
            values.put("SyncService.EXTRA_NOTIF", Boolean.TRUE);
            values.put("SyncService.EXTRA_NOTIF_MSG", 5);
            values.put("SyncService.EXTRA_NOTIF_MSG_ERROR", throwable.getMessage());
            data.putAll(values);
            data.putLong("SyncService.EXTRA_NOTIF_ID", linkId);
          }

          HistoryManager.notifyPushFailure(Shaarli.this.context, link.getId(), status, throwable.getMessage(),
                                           progress, data.build());
        }

        @Override
        public final void onNext(Link result)
        {
          if (result != null)
          {
            long linkId = lastRequestData.getLong("SyncService.EXTRA_ACTION_SYNC_LINK_ID", -1L);
            Data.Builder data = new Data.Builder();
            data.putAll(lastRequestData);

            if (lastRequestData.getBoolean("SyncService.EXTRA_SHOW_SNACKBAR", false) && linkId != -1L)
            {
              Map values = new LinkedHashMap();
              values.put("SyncService.EXTRA_NOTIF", Boolean.TRUE);
              values.put("SyncService.EXTRA_NOTIF_MSG", 4);
              data.putAll(values);
              data.putLong("SyncService.EXTRA_NOTIF_ID", linkId);
            }

            HistoryManager.notifyPushResult(Shaarli.this.context, result, -1L, progress, data.build());
          }
        }
      });
  }

  /**
   * Paths have no leading slash, so they resolve beneath the base URL's path. Each method returns
   * an Observable that sends its request only when subscribed.
   */
  public interface WebService
  {
    @Headers({"Content-Type: application/json"})
    @GET("api/v1/info")
    Observable<Info> info();

    /**
     * Same endpoint as info(), but the raw body is returned without parsing.
     */
    @Headers({"Content-Type: application/json"})
    @GET("api/v1/info")
    Observable<ResponseBody> technicalInfo();

    @Headers({"Content-Type: application/json"})
    @GET("api/v1/links/{linkID}")
    Observable<Link> getLink(@Path("linkID") long linkId);

    /**
     * Retrofit sends empty strings as empty query values; only null arguments would drop a
     * parameter.
     */
    @Headers({"Content-Type: application/json"})
    @GET("api/v1/links")
    Observable<List<Link>> getLinks(@retrofit2.http.Query("offset") int offset,
                                  @retrofit2.http.Query("limit") int limit,
                                  @retrofit2.http.Query("searchterm") String searchTerm,
                                  @retrofit2.http.Query("searchtags") String searchTags,
                                  @retrofit2.http.Query("visibility") String visibility);

    @Headers({"Content-Type: application/json"})
    @GET("api/v1/history")
    Observable<List<History>> getHistory(@retrofit2.http.Query("since") String since,
                                      @retrofit2.http.Query("offset") int offset,
                                      @retrofit2.http.Query("limit") int limit);

    /**
     * The body is already a RequestBody, so no converter serializes it.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v1/links")
    Observable<Link> postLink(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @PUT("api/v1/links/{linkID}")
    Observable<Link> putLink(@Path("linkID") long linkId, @Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @DELETE("api/v1/links/{linkID}")
    Observable<ResponseBody> deleteLink(@Path("linkID") long linkId);
  }
}
