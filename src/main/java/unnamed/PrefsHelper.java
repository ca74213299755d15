/*
 * Static helpers that keep the account setup in shared preferences under keys taken from string
 * resources. A mode stored as a string decides between a local account ("0") and a syncing one.
 * isConfigured, isOfflineMode and getServerName read the mode together with the stored URL and
 * status. setupAccount, clearAccount and saveState write those fields with a fresh timestamp, and
 * setupAccount also seeds an empty link store and enqueues a tag fetch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.work.Data;

import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.services.SyncService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;

public final class PrefsHelper implements Serializable {

    public static int getSortOrder(Context context) {
        // Falls back to 2 when no sort order has been stored.
        return ContextUtils.getPreferences(context).getInt(context.getResources().getString(2131886273), 2);
    }

    public static String getServerName(Context context) {
        SharedPreferences prefs = ContextUtils.getPreferences(context);
        if (!isConfigured(prefs, context.getResources()))
            return "";
        // The stored URL is returned when LinkTextUtils.firstLine leaves it non-empty; otherwise
        // one of two resource strings is returned, chosen by the account mode.
        String url = LinkTextUtils.firstLine(prefs.getString(context.getString(2131886260), ""));
        if (!TextUtils.isEmpty(url))
            return url;
        return isOfflineMode(ContextUtils.getPreferences(context), context) ? context.getString(2131886666) : context.getString(2131886845);
    }

    public static boolean isOfflineMode(SharedPreferences prefs, Context context) {
        // With no stored mode the default "-1" is read, so the account is not offline. A stored
        // value that is not an integer makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(prefs.getString(context.getString(2131886267), "-1")) == 0;
    }

    /**
     * A Shaarli account syncs; a local one does not.
     */
    public static boolean isSyncEnabled(SharedPreferences prefs, Context context) {
        return !isOfflineMode(prefs, context);
    }

    public static boolean isConfigured(SharedPreferences prefs, Resources res) {
        final int mode = Integer.valueOf(prefs.getString(res.getString(2131886267), "-1"));
        // Mode 0 counts as configured without checking the URL, the API secret or the status.
        if (mode == 0)
            return true;
        // For a syncing account the URL and the secret must both be non-empty after
        // LinkTextUtils.firstLine, and the status must be 3. Each value comes from its own key
        // with a resource default. Example: status 1, as clearAccount writes, returns false even
        // with both values set.
        final String url = LinkTextUtils.firstLine(prefs.getString(res.getString(2131886268), res.getString(2131886113)));
        final String apiSecret = LinkTextUtils.firstLine(prefs.getString(res.getString(2131886264), res.getString(2131886111)));
        final int status = prefs.getInt(res.getString(2131886265), 0);
        return !(url.isEmpty() || apiSecret.isEmpty()) && status == 3;
    }

    public static void resaveStoredLink(Context context) {
        final SharedPreferences prefs = ContextUtils.getPreferences(context);
        setupAccount(context, LinkTextUtils.firstLine(prefs.getString(context.getString(2131886260), "")));
    }

    public static void setupAccount(Context context, String url) {
        SharedPreferences prefs = ContextUtils.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(context.getString(2131886260), url);
        editor.putInt(context.getString(2131886261), 0);
        Date d = new Date();
        editor.putLong(context.getString(2131886266), d.getTime());
        editor.putInt(context.getString(2131886265), 3);
        editor.putString(context.getString(2131886267), String.valueOf(0));
        editor.putInt(context.getString(2131886309), 0);
        // apply makes the values visible to later reads in this process at once and writes them to
        // disk in the background. With status 3 and mode "0" written, isConfigured and
        // isOfflineMode both return true afterwards.
        editor.apply();

        // Seed an empty store with two sample links
        if (HistoryManager.count() == 0) {
            ArrayList<Link> saves = new ArrayList<>();
            String url1 = "http://paste.example/?0000000000000000#PASTE_KEY_PLACEHOLDER";
            // The two samples get fixed ids 2000000001 and 2000000002.
            saves.add(new Link(2000000000L + 1, url1, "My secret stuff... - Pastebin.com", "Shhhh! I'm a private link only YOU can see. You can delete me too.", true, Collections.singletonList("secretstuff")));

            String url2 = "https://shaarli.readthedocs.io";
            saves.add(new Link(2000000000L + 2, url2, "The personal, minimalist, super-fast, database free, bookmarking service", "Welcome to Shaarli! This is your first public bookmark. To edit or delete me, you must first login.\nTo learn how to use Shaarli, consult the link \"Documentation\" at the bottom of this page.\nYou use the community supported version of the original Shaarli project, by Alex Martin.", false, Arrays.asList("opensource", "software")));
            LinkUtils.prepare(saves);
            HistoryManager.linkBox().put(saves);
        }

        LinkedHashMap<String, String> jobInput = new LinkedHashMap<>();
        jobInput.put("SyncService.EXTRA_FROM", "SyncService.EXTRA_FROM_JOB");
        Data inputData = new Data.Builder().putAll(jobInput).build();
        // Every setup enqueues this tag fetch, whether or not samples were seeded; its input data
        // carries a single from-job marker.
        SyncService.enqueueAction(context, "SyncService.EXTRA_ACTION_FETCH_TAGS", inputData);
    }

    public static void clearAccount(Context context) {
        SharedPreferences prefs = ContextUtils.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(context.getString(2131886260), "");
        editor.putInt(context.getString(2131886261), 0);
        Date d = new Date();
        editor.putLong(context.getString(2131886266), d.getTime());
        // The mode key is left as it was, so a local account (mode "0") still counts as configured
        // after clearing. A syncing one does not, because status 1 fails the status 3 check.
        editor.putInt(context.getString(2131886265), 1);
        editor.putInt(context.getString(2131886309), -1);
        editor.apply();
    }

    public static void saveState(Context context, String url, int code, int status) {
        SharedPreferences prefs = ContextUtils.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(context.getString(2131886260), url);
        editor.putInt(context.getString(2131886261), code);
        Date d = new Date();
        editor.putLong(context.getString(2131886266), d.getTime());
        editor.putInt(context.getString(2131886265), status);
        // Only status 3 switches the account to syncing mode "1". Other statuses record the URL,
        // code and time but keep the current mode.
        if (status == 3) {
            editor.putString(context.getString(2131886267), String.valueOf(1));
            editor.putInt(context.getString(2131886309), 1);
        }
        editor.apply();
    }
}
