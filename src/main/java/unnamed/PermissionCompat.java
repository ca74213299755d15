/*
 * Requests runtime permissions from an Activity after checking the input and removing any entry
 * for the notification permission on platform versions below 33. It records the indexes to drop,
 * builds a smaller array without them, and returns early if nothing is left. On API 23 and up, the
 * remaining array goes to Activity.requestPermissions through Api23Impl. On older versions it
 * posts a PermissionDelivery task to the main looper, but only when the activity implements the
 * result callback.
 */
package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.HashSet;

public final class PermissionCompat extends ContextCompat {

    public static void requestPermissions(int requestCode, Activity permissionRequester, String[] permissions) {

        // Holds indexes rather than strings, so a notification permission listed twice counts
        // twice when the smaller array is sized.
        HashSet notificationIndexes = new HashSet();
        int i;
        for (i = 0; i < permissions.length; i++) {

            // Rejects any null or empty entry before filtering starts, so the whole request fails
            // rather than going out with only some entries.
            if (TextUtils.isEmpty(permissions[i])) {
                throw new IllegalArgumentException(SpannableUtils.appendAll(new StringBuilder("Permission request for permissions "), Arrays.toString(permissions), " must not contain null or empty values"));
            }

            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                notificationIndexes.add(i);
            }
        }

        int size = notificationIndexes.size();

        String[] filteredPermissions;

        if (size > 0) {
            // Example: three permissions, one of them the notification permission, below API 33
            // gives a two-slot array that is filled in the original order.
            filteredPermissions = new String[permissions.length - size];
        } else {
            filteredPermissions = permissions;
        }

        if (size > 0) {
            // If every entry was the notification permission, nothing is requested and no result
            // callback is ever triggered.
            if (size == permissions.length) return;
            int j = 0;

            for (i = 0; i < permissions.length; i++) {
                if (!notificationIndexes.contains(i)) {
                    filteredPermissions[j] = permissions[i];
                    j++;
                }
            }
        }

        if (Build.VERSION.SDK_INT >= 23) {
            if (permissionRequester instanceof Api23Callback) {
                ((Api23Callback) permissionRequester).getClass();
            }
            Api23Impl.requestPermissionsFrom(permissionRequester, filteredPermissions, requestCode);
        } else if (permissionRequester instanceof OnRequestPermissionsResultCallback) {
            // Posting the task to the main looper delays it until after this method returns and
            // runs it on the main thread.
            new Handler(Looper.getMainLooper()).post(new PermissionDelivery(requestCode, permissionRequester, filteredPermissions));
        }
    }

    public interface Api23Callback {
    }

    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static final class Api23Impl {

        public static void notifySharedElementsReady(Object obj) {
            ((SharedElementCallback.OnSharedElementsReadyListener) obj).onSharedElementsReady();
        }

        public static void requestPermissionsFrom(Activity activity, String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }

        public static boolean shouldShowRationale(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
