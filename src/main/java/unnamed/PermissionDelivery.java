/*
 * Builds one check result for each requested permission by asking PackageManager about this app's
 * own package. It then passes requestCode, the permissions and those results to the activity's
 * result callback, as a finished request would.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Before API 23 permissions are granted at install time: reports each one's current grant state to
 * the requester's result callback.
 */
public final class PermissionDelivery implements Runnable {
    public final int requestCode;
    /**
     * Must implement PermissionCompat.OnRequestPermissionsResultCallback, or run throws a
     * ClassCastException.
     */
    public final Activity activity;
    public final String[] permissions;

    public PermissionDelivery(int requestCode, Activity activity, String[] permissions) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for (int i = 0; i < permissions.length; i++) {
            // Each entry is PERMISSION_GRANTED or PERMISSION_DENIED, at the same index as its
            // permission.
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        ((PermissionCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
