package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import eu.galsano.stakali.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings, kept in the default shared preferences.
 */
public final class ContextUtils {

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

    /**
     * The theme setting as LinkTextUtils.applyNightMode takes it: 0 system, 1 light, 2 dark.
     */
    public static int getThemeMode(Context context) {
        return Integer.valueOf(getPreferences(context).getString(context.getString(2131886341), "0"));
    }

    public static boolean isAutoSyncEnabled(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.pref_auto_sync), true);
    }

    /**
     * The drawer's pinned tag searches, each stored as "position##_##text".
     */
    public static Set<String> getTags(Context context) {
        return getPreferences(context).getStringSet(context.getString(2131886322), new HashSet<>());
    }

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
        return text.contains("##_##") ? context.getString(R.string.error_linkNoUrl) : "";
    }

    public static void storeLink(Context context, String text) {
        Set<String> entries = new HashSet<>(getTags(context));
        entries.add(entries.size() + "##_##" + text);
        getPreferences(context).edit().putStringSet(context.getString(2131886322), entries).apply();
    }
}
