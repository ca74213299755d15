/*
 * Wraps reads and writes of the default shared preferences in typed getters and setters, each
 * looking up its key from a string resource. Setters use apply(), so the in-memory value changes
 * at once while the disk write happens later. Several settings are stored as strings and parsed to
 * ints, so a non-numeric value throws NumberFormatException. Drawer tags live in one string set
 * whose entries carry a position prefix, handled together by addTag, removeTag, containsEntry and
 * TAG_ORDER.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import eu.galsano.stakali.R;

import java.text.MessageFormat;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings, kept in the default shared preferences.
 */
public final class ContextUtils {

    /**
     * Every accessor reads from here, so all settings share the app's default preferences file.
     */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isWifiOnly(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.key_sync_wifi_only), false);
    }

    /**
     * The date of the newest server history event seen, sent as "since" on the next sync.
     */
    public static void setSyncCursor(Context context, String date) {
        getPreferences(context).edit().putString(context.getString(R.string.key_sync_social_cursor), date).apply();
    }

    public static void setSyncInitDone(Context context, boolean done) {
        getPreferences(context).edit().putBoolean(context.getString(R.string.key_sync_global_done), done).apply();
    }

    public static void setLastErrorCode(Context context, int errorCode) {
        getPreferences(context).edit().putInt(context.getString(R.string.key_last_error_code), errorCode).apply();
    }

    // settings screen

    /** The account status: 1 asks for a new login, 3 is logged in. */
    public static int getAccountStatus(Context context) {
        return getPreferences(context).getInt(context.getString(2131886265), 0);
    }

    public static void setAccountStatus(Context context, int status) {
        getPreferences(context).edit().putInt(context.getString(2131886265), status).apply();
    }

    /** The url written back in its cleaned form. */
    public static void setServerUrl(Context context, String url) {
        getPreferences(context).edit().putString(context.getString(2131886268), url).apply();
    }

    public static int getLayoutMode(Context context) {
        // The value is kept as a string and parsed with Integer.valueOf; the default "0" gives 0.
        return Integer.valueOf(getPreferences(context).getString(context.getString(2131886310), "0"));
    }

    public static int getThemeMode(Context context) {
        return Integer.valueOf(getPreferences(context).getString(context.getString(2131886341), "0"));
    }

    public static boolean isHiddenFilesEnabled(Context context) {
        return getPreferences(context).getBoolean(context.getString(2131886335), false);
    }

    public static boolean isOfflineEnabled(Context context) {
        return getPreferences(context).getBoolean(context.getString(2131886338), false);
    }

    public static boolean isPrivateMode(Context context) {
        return getPreferences(context).getBoolean(context.getString(2131886274), false);
    }

    /** Orders drawer tags by their position number, so "10##_##x" comes after "9##_##y". */
    public static final Comparator<String> TAG_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            int byPosition = Integer.compare(Integer.parseInt(a.split("##_##")[0]), Integer.parseInt(b.split("##_##")[0]));
            return byPosition != 0 ? byPosition : a.compareTo(b);
        }
    };

    /** The drawer tags, each stored as "position##_##name". */
    public static Set<String> getTags(Context context) {
        // The set returned by getStringSet must not be changed in place, which is why addTag and
        // removeTag write a new set.
        return getPreferences(context).getStringSet(context.getString(2131886322), new HashSet<String>());
    }

    /** Adds a drawer tag at the end; returns an error message, or "" when it was added. */
    public static String addTag(Context context, String tag) {
        Set<String> tags = getTags(context);
        // Matching is by the name after the separator, whatever the position prefix.
        for (String entry : tags) {
            if (entry.split("##_##")[1].equals(tag)) {
                return MessageFormat.format(context.getString(R.string.error_tag_pinned), tag);
            }
        }
        Set<String> stringSet = new HashSet<>(tags);
        // The new position is the current count: with "0##_##a" and "1##_##b", adding "c" stores
        // "2##_##c". After removing "a", adding "c" stores "1##_##c", the same position as "b",
        // and TAG_ORDER then orders the two by string.
        stringSet.add(tags.size() + "##_##" + tag);
        getPreferences(context).edit().putStringSet(context.getString(2131886322), stringSet).apply();
        return "";
    }

    public static void removeTag(Context context, String tag) {
        // Keeps every entry whose name differs and leaves their positions as they were, so gaps in
        // the numbering can remain.
        Set<String> stringSet = new HashSet<>();
        for (String entry : getTags(context)) {
            if (!entry.split("##_##")[1].equals(tag)) {
                stringSet.add(entry);
            }
        }
        getPreferences(context).edit().putStringSet(context.getString(2131886322), stringSet).apply();
    }

    // link detail

    public static boolean isReadingTimeEnabled(Context context) {
        // When the key is unset, the default comes from a boolean resource.
        return getPreferences(context).getBoolean(context.getString(R.string.prefs_reading_time), context.getResources().getBoolean(R.bool.prefs_reading_time_default));
    }

    /** How a page is read: 0 to 3 read its title, description, icons and article, 4 and 5 its article only. */
    public static int getRetrieveMode(Context context) {
        // The default comes from a string resource and is parsed the same way as a stored value.
        return Integer.valueOf(getPreferences(context).getString(context.getString(R.string.prefs_retrieve_mode), context.getString(R.string.prefs_retrieve_mode_default)));
    }

    public static boolean isSaveItemHidden(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.prefs_hide_save_item), context.getResources().getBoolean(R.bool.prefs_hide_save_item_default));
    }

    public static boolean isArticleCacheEnabled(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.prefs_article_cache), context.getResources().getBoolean(R.bool.prefs_article_cache_default));
    }

    public static boolean isAutoSyncEnabled(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.pref_auto_sync), true);
    }

    /**
     * Uses the same name test as addTag's duplicate check, but on a set the caller passes in.
     */
    public static boolean containsEntry(String text, Set<String> entries) {
        for (String entry : entries) {
            if (entry.split("##_##")[1].equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An error text for an entry that can't be pinned, or an empty string.
     */
    public static String validateLink(Context context, String text) {
        // Text holding the separator would split into wrong parts when stored as
        // "position##_##name", so it gets the error text.
        return text.contains("##_##") ? context.getString(R.string.error_linkNoUrl) : "";
    }

    public static void storeLink(Context context, String text) {
        // addTag's error text is dropped here, so a duplicate name is simply not added.
        addTag(context, text);
    }

    // link list

    /** 0 to 3: the label of the list menu's edit entry. */
    public static int getEditAction(Context context) {
        return Integer.valueOf(getPreferences(context).getString(context.getString(R.string.key_menu), "0"));
    }

    /** 0 or 1: which reader icon the list rows show. */
    public static int getReaderIconStyle(Context context) {
        return Integer.valueOf(getPreferences(context).getString(context.getString(R.string.key_list_style), "0"));
    }

    public static boolean isArticleIconEnabled(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.key_show_thumbnails), true);
    }

    public static boolean isReadingTimeShown(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.key_show_reading_time), true);
    }

    public static boolean isStatusHidden(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.key_hide_status), false);
    }

    public static boolean isAnimationEnabled(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.key_animations), true);
    }

    // recycle bin

    public static boolean isAccountLocal(Context context) {
        // Both account checks hand the same preferences file to PrefsHelper.
        return PrefsHelper.isOfflineMode(getPreferences(context), context);
    }

    public static boolean isLoggedIn(Context context) {
        return PrefsHelper.isConfigured(getPreferences(context), context.getResources());
    }

    /**
     * Text sizes in sp for the font setting (0 small, 1 medium, 2 large).
     */
    public static int getTitleTextSize(Context context) {
        // Each font step adds 2 sp, so setting "1" gives 20 sp titles and 16 sp descriptions.
        return 18 + 2 * Integer.parseInt(getPreferences(context).getString(context.getString(R.string.key_font), "0"));
    }

    public static int getDescriptionTextSize(Context context) {
        return 14 + 2 * Integer.parseInt(getPreferences(context).getString(context.getString(R.string.key_font), "0"));
    }
}
