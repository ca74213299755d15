/*
 * Small static helpers: string building, a completion test for request states, list access from
 * the end, and the numbered what's-new entries. values lists entries 1..count, keyOf and messageOf
 * map each entry to its preference key and message, and showDialog shows one entry and sets its
 * key to false.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import eu.galsano.stakali.R;

import java.util.List;

/**
 * String joining helpers, the what's-new entries (1 to 3: key and message) and their dialog.
 */
public final class SpannableUtils {

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }

    public static StringBuilder createBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * Request states 4 (succeeded) and 5 (failed) are complete.
     */
    public static boolean isStateComplete(int state) {
        return state == 4 || state == 5;
    }

    public static Object getFromEnd(List<?> list, int n) {
        // n counts from the end: n of 1 gives the last element, while 0 or more than the size
        // throws IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }

    public static int[] values(int count) {
        // values(3) gives {1, 2, 3}, the entry numbers that keyOf and messageOf accept.
        int[] entries = new int[count];
        for (int i = 0; i < count; i++) {
            entries[i] = i + 1;
        }
        return entries;
    }

    public static void checkEntry(int entry) {
        if (entry == 0) {
            // throw null raises a NullPointerException, so entry 0 fails here.
            throw null;
        }
    }

    public static String keyOf(int entry) {
        switch (entry) {
            case 1:
                return "WHATS_NEW_0_8";
            case 2:
                return "WHATS_NEW_0_9";
            case 3:
                return "WHATS_NEW_1_0";
            default:
                // Any entry outside 1..3 throws a NullPointerException through throw null, and
                // messageOf does the same.
                throw null;
        }
    }

    public static int messageOf(int entry) {
        switch (entry) {
            case 1:
                return R.string.whats_new_0_8;
            case 2:
                return R.string.whats_new_0_9;
            case 3:
                return R.string.whats_new_1_0;
            default:
                throw null;
        }
    }

    /**
     * Shows the message once: the preference key is set to false, so callers that check it do not
     * show it again. A title of -1 shows none.
     */
    public static void showDialog(Context context, LayoutInflater inflater, String key, int title, int message) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, false).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != -1) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // The positive button has no listener, so it only closes the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
