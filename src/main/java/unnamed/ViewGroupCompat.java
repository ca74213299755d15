/*
 * Suppresses or resumes layout on a ViewGroup. On API 29 and later it calls the method directly.
 * On older versions it tries the call while a static flag stays true.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public final class ViewGroupCompat {
    /**
     * Set to false after the first NoSuchMethodError on an older version. From then on, calls
     * below API 29 do nothing.
     */
    public static boolean useSuppressLayout = true;

    public static void suppressLayout(ViewGroup view, boolean suppress) {

        // From API 29 the call is made without a try block.
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupApi.setSuppressLayout(view, suppress);
        } else if (useSuppressLayout) {
            try {
                ViewGroupApi.setSuppressLayout(view, suppress);
            } catch (NoSuchMethodError e) {
                // Failed to use suppressLayout(), so don't try again
                useSuppressLayout = false;
            }
        }
    }

    /**
     * Wraps the ViewGroup calls in their own class, so the version checks stay in the outer class.
     */
    public static final class ViewGroupApi {
        public static int getChildDrawingOrder(ViewGroup group, int i) {
            return group.getChildDrawingOrder(i);
        }

        public static void setSuppressLayout(ViewGroup view, boolean suppress) {
            view.suppressLayout(suppress);
        }
    }
}
