/*
 * Runs the main screen's startup checks and routes the user on each resume. onCreate queues an
 * update check and rebuilds the tag box once while REGENERATE_TAGS is set. When
 * PrefsHelper.getSortOrder returns 2, it also schedules periodic sync and, on a fresh start,
 * requests a catch-up sync if the last one is older than the configured threshold. It may then
 * show a what's-new dialog for the installed version. onResume sends value 0 to ExpiredApp and an
 * unconfigured setup to Login. Otherwise it may relaunch itself for a link intent and, for value
 * 1, shows a reminder snackbar at most every two hours.
 */
package eu.galsano.stakali.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import eu.galsano.stakali.App;
import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Tag;
import eu.galsano.stakali.services.SyncService;
import eu.galsano.stakali.services.UpdateService;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LinkTextUtils;
import unnamed.ToastUtils;
import unnamed.SpannableUtils;
import unnamed.ContextUtils;
import unnamed.PrefsHelper;
import unnamed.MainNavigationActivity;
import unnamed.BookmarkStore;
import unnamed.LinkStatusUpdater;
import unnamed.TagFetchTask;
import unnamed.LinkOpener;
import unnamed.TransactionCallback;
import unnamed.OpenLinkEvent;

public class Main extends MainNavigationActivity {
    /**
     * Created on the first OpenLinkEvent and reused for later ones.
     */
    public LinkOpener eventHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateService.enqueueCheckIfDue(mContext);

        // rebuild the tags once when the preference asks for it
        SharedPreferences preferences = ContextUtils.getPreferences(mContext);
        // A missing key defaults to true, so the rebuild also runs on a first launch. The flag is
        // cleared before the rebuild is queued, so later launches skip it even if the transaction
        // fails.
        boolean regenTags = preferences.getBoolean("REGENERATE_TAGS", true);
        if (regenTags) {
            preferences.edit().putBoolean("REGENERATE_TAGS", false).apply();
            Box<Tag> tagBox = BookmarkStore.getBox();
            BoxStore boxStore = App.instance.boxStore;
            // Every entry of the box is removed synchronously on the main thread before
            // TagFetchTask runs in the asynchronous transaction.
            BookmarkStore.getBox().removeAll();
            boxStore.runInTxAsync(new TagFetchTask(tagBox), new TransactionCallback(8));
        }

        int mode = PrefsHelper.getSortOrder(getApplicationContext());
        if (mode == 2) {
            // The interval is stored as a string preference and parsed here; a non-numeric value
            // throws NumberFormatException.
            int savedInterval = Integer.valueOf(ContextUtils.getPreferences(mContext)
                    .getString(mContext.getString(R.string.pref_sync_interval),
                            mContext.getResources().getString(R.string.default_sync_interval_hours)));
            // Null only on a fresh creation, so scheduling and the catch-up check are skipped when
            // the activity is recreated, for example after rotation.
            if (null == savedInstanceState) { // first open
                SyncService.schedulePeriodicSync(this, savedInterval);
                Boolean autoSync = false;
                if (ContextUtils.isAutoSyncEnabled(mContext)) {
                    Date now = new Date();
                    // A missing last sync time reads as 0, the epoch, so the elapsed time exceeds
                    // any threshold and a sync is requested.
                    Date lastSync = new Date(ContextUtils.getPreferences(mContext).getLong(mContext.getString(R.string.last_sync_time), 0L));
                    long diffInMilli = now.getTime() - lastSync.getTime();
                    long elapsedInMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMilli);
                    int threshold = Integer.valueOf(ContextUtils.getPreferences(mContext)
                            .getString(mContext.getString(R.string.pref_sync_threshold),
                                    mContext.getResources().getString(R.string.default_sync_threshold_minutes)));
                    // Strictly greater: with a 30 minute threshold, a last sync 45 minutes ago
                    // gives 45 > 30 and syncs, while exactly 30 minutes does not.
                    autoSync = elapsedInMinutes > threshold; // otherwise don't sync
                }
                if (autoSync) {
                    LinkStatusUpdater.requestSync(mContext, "SyncService.EXTRA_FROM_JOB");
                }
            }
        }

        // Whats new
        if (mode != 0
                && PrefsHelper.isConfigured(ContextUtils.getPreferences(mContext), mContext.getResources())) {
            SharedPreferences prefs = ContextUtils.getPreferences(Main.this);
            String version = "";
            try {
                version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // keep the empty version name
            }
            // Dots become underscores, e.g. 2.3.1 gives the key WHATS_NEW_2_3_1. An entry is shown
            // only when its key equals that and its preference flag is still true, which is also
            // the value when the flag is missing.
            String versionName = version.replaceAll("\\.", "_");
            for (int ctr : SpannableUtils.values(3)) {
                String shownKey = SpannableUtils.keyOf(ctr);
                if (shownKey.equals("WHATS_NEW_" + versionName)
                        && prefs.getBoolean(SpannableUtils.keyOf(ctr), true)) {
                    SpannableUtils.checkEntry(ctr);
                    SpannableUtils.showDialog(this, null, "WHATS_NEW_" + versionName,
                            R.string.dialog_what_new_title, SpannableUtils.messageOf(ctr));
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The application-wide appComponent reference is cleared when this activity is destroyed,
        // before the superclass teardown runs.
        App application = (App) getApplication();
        if (null != application.appComponent) {
            application.appComponent = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenLinkEvent event) {
        if (eventHandler == null) {
            eventHandler = new LinkOpener(this);
        }
        // Runs on the main thread; the content root view is passed along with the event so the
        // link opener can work against the visible screen.
        eventHandler.openLink(event, this.findViewById(android.R.id.content));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // needed to set getIntent() to the new intent received
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would still return the intent that first
        // started the activity, and new ORIGIN or link extras would be ignored.
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read again on every resume, so a change made while the activity was in the background
        // takes effect at once.
        int mode = PrefsHelper.getSortOrder(getApplicationContext());
        // finish removes Main from the back stack, so back from ExpiredApp or Login does not
        // return here.
        if (mode == 0) {
            Intent intent = new Intent(this, ExpiredApp.class);
            startActivity(intent);
            finish();
        } else if (!PrefsHelper.isConfigured(ContextUtils.getPreferences(mContext), mContext.getResources())) {
            Intent intentLogin = new Intent(mContext, Login.class);
            startActivity(intentLogin);
            finish();
        } else {
            // Skipped when the task is reopened from recents, where the old intent and its ORIGIN
            // extra would otherwise be replayed.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                int origin = getIntent().getIntExtra("ORIGIN", -1);
                // ORIGIN 1 relaunches Main without animation, carrying LINK_ID, LINK_URL and
                // ORIGIN 2. The new instance sees 2 and does not relaunch again, so there is no
                // loop. LINK_ID defaults to -1 when absent.
                if (origin == 1) {
                    long linkId = getIntent().getLongExtra("LINK_ID", -1);
                    String linkUrl = getIntent().getStringExtra("LINK_URL");
                    Intent intentMain = new Intent(mContext, Main.class);
                    overridePendingTransition(0, 0);
                    intentMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intentMain.putExtra("LINK_ID", linkId);
                    intentMain.putExtra("LINK_URL", linkUrl);
                    origin = 2;
                    intentMain.putExtra("ORIGIN", origin);
                    Main.this.finish();
                    startActivity(intentMain);
                }
            }
            if (mode == 1) {
                Date now = new Date();
                Date last = new Date(ContextUtils.getPreferences(mContext)
                        .getLong(mContext.getString(R.string.last_session_time), 0L));
                Boolean showReminder = false;
                long diffInMilli = now.getTime() - last.getTime();
                long elapsedInMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMilli);
                // With no stored session time the value is 0, so the first resume shows the
                // reminder. The time is stored only when the reminder is shown. For example, with
                // the last one at 10:00, a resume at 11:30 gives 90 and nothing happens. A resume
                // at 12:01 gives 121, shows the snackbar and stores 12:01.
                if (elapsedInMinutes > 120) {
                    // diffInMilli is reused to hold the current time that gets stored as the new
                    // session time.
                    diffInMilli = now.getTime();
                    ContextUtils.getPreferences(mContext).edit()
                            .putLong(mContext.getString(R.string.last_session_time), diffInMilli).apply();
                    showReminder = true;
                }
                if (showReminder) {
                    View.OnClickListener snackbarListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The snackbar's OK action opens the app's store listing.
                            LinkTextUtils.openPlayStoreListing(Main.this);
                        }
                    };

                    ToastUtils.showSnackbar(
                            binding.coordinatorLayout, R.string.local_app_message,
                            android.R.string.ok, snackbarListener);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means OpenLinkEvent posts are only
        // received while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
