package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import eu.galsano.stakali.R;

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
}
