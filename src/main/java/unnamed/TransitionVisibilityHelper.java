/*
 * Sets a view's visibility through the transition-visibility call. On API 28 it defers to the base
 * helper. A static flag turns the direct call off for the whole process after it first fails with
 * NoSuchMethodError.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class TransitionVisibilityHelper extends VisibilityHelperBase {
    /**
     * Shared by all instances. Once false, calls on versions other than 28 do nothing.
     */
    public static boolean useTransitionVisibility = true;

    @Override
    @SuppressLint("NewApi")
    public void setVisibility(View view, int visibility) {
        // Only API 28 goes through the superclass; every other level tries the direct call while
        // the flag is true.
        if (Build.VERSION.SDK_INT == 28) {
            super.setVisibility(view, visibility);
        } else if (useTransitionVisibility) {
            try {
                ViewApi.setTransitionVisibility(view, visibility);
            } catch (NoSuchMethodError e) {
                useTransitionVisibility = false;
            }
        }
    }

    /**
     * Keeps the direct View call in its own small class, away from the version checks.
     */
    public static final class ViewApi {
        public static void setTransitionVisibility(View view, int visibility) {
            view.setTransitionVisibility(visibility);
        }
    }
}
