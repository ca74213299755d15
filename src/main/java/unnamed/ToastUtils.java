/*
 * Shows short messages with one static call: toasts need a context, snackbars a view. Most methods
 * are aliases that forward to showToast or to the two show(View, …) overloads. Toasts are short
 * except the error toast, and snackbars are long except the retry one, which stays until acted on
 * or dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

/**
 * Short messages for the user: toasts from a context, snackbars on a view.
 */
public final class ToastUtils {

    /**
     * Held weakly, so the bar and the view it refers to can still be collected; showLastSnackbar
     * then finds nothing to show.
     */
    public static WeakReference<BaseTransientBottomBar> lastSnackbar;

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The duration comes first and goes straight to Toast, so the caller picks LENGTH_SHORT or
     * LENGTH_LONG.
     */
    public static void showToast(int duration, Context context, String text) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    /**
     * Errors use LENGTH_LONG, so they stay on screen longer than the short toasts above.
     */
    public static void showErrorToast(Activity activity, int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(int duration, Context context, String text) {
        showToast(duration, context, text);
    }

    public static void show(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    public static void show(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_LONG).show();
    }

    public static void showText(View view, String text) {
        show(view, text);
    }

    public static void showSnackbar(View view, String text) {
        show(view, text);
    }

    public static void showSnackbar(View view, int resId) {
        show(view, resId);
    }

    public static void showSnackbarRes(View view, int resId) {
        show(view, resId);
    }

    public static void showMessage(View view, String text) {
        show(view, text);
    }

    public static void showMessage(View view, int resId) {
        show(view, resId);
    }

    public static void showMessageWithAction(View view, int resId, int actionResId, View.OnClickListener listener) {
        Snackbar.make(view, resId, Snackbar.LENGTH_LONG).setAction(actionResId, listener).show();
    }

    public static void showSnackbar(View view, int resId, int actionResId, View.OnClickListener listener) {
        showMessageWithAction(view, resId, actionResId, listener);
    }

    /**
     * Shows a snackbar, not a dialog; LENGTH_INDEFINITE keeps it up until its action is tapped or
     * it is dismissed, unlike the long bars above.
     */
    public static void showRetryDialog(View view, int resId, int actionResId, View.OnClickListener listener) {
        Snackbar.make(view, resId, Snackbar.LENGTH_INDEFINITE).setAction(actionResId, listener).show();
    }

    /**
     * Shows again the bar that lastSnackbar still holds; a null field or a collected bar leaves
     * the screen unchanged.
     */
    public static void showLastSnackbar(Context context) {
        if (lastSnackbar != null && lastSnackbar.get() != null) {
            lastSnackbar.get().show();
        }
    }
}
