/*
 * Holds a reflection handle, a warning flag and an API level 27 check, plus a helper that computes
 * a view's system window insets from a rectangle.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public final class WindowInsetsHelper {

    public static Method computeInsetsMethod;
    public static boolean warned;
    public static final boolean SDK_AT_LEAST_27;

    public static final class ComputeInsetsImpl {
        public static void computeInsets(View view, Rect rect, Rect rect2) {

            // rect is both input and output: its values become the starting insets and are
            // replaced by the computed ones, while rect2 is passed on to
            // computeSystemWindowInsets.
            Insets contentInsets = view.computeSystemWindowInsets(
                    new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build(),
                    rect2).getSystemWindowInsets();

            rect.set(contentInsets.left, contentInsets.top, contentInsets.right, contentInsets.bottom);
        }
    }

    static {
        SDK_AT_LEAST_27 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1);
    }

}
