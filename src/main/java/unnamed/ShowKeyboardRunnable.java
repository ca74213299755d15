/*
 * Shows the soft keyboard for a target view when run. With the window-controller option, it first
 * looks for an insets controller and asks it to show the IME. On API 30 and above the controller
 * comes from the view. Below that, the code walks wrapper contexts to an Activity and wraps its
 * window. If the option is off or no controller is found, it asks the input method manager to show
 * soft input implicitly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.WeakHashMap;

public final class ShowKeyboardRunnable implements Runnable {

    public final View target;
    public final boolean useWindowController;

    public ShowKeyboardRunnable(EditText editText) {
        this.target = editText;
        this.useWindowController = false;
    }

    @Override
    public final void run() {
        View targetView = target;
        boolean useWindowController = this.useWindowController;

        InsetsController controller = null;
        if (useWindowController) {
            WeakHashMap<View, PropertyAnimator> weakHashMap = ViewCompat.animators;
            if (Build.VERSION.SDK_INT < 30) {
                Context context = targetView.getContext();
                // Unwraps ContextWrapper layers until it reaches an Activity; a context that is
                // not a wrapper, or an Activity with no window, ends the search with no
                // controller.
                while (true) {
                    if (context instanceof ContextWrapper) {
                        if (context instanceof Activity) {
                            Window window = ((Activity) context).getWindow();
                            if (window != null) {
                                controller = new InsetsController(window, targetView);
                            }
                        } else {
                            context = ((ContextWrapper) context).getBaseContext();
                            continue;
                        }
                    }
                    break;
                }
            } else {
                controller = ViewCompat.InsetsApi.getController(targetView);
            }
            if (controller != null) {
                // Returning here skips the input method manager fallback.
                controller.impl.showIme();
                return;
            }
        }

        // Fall back to the InputMethodManager.
        Context context = targetView.getContext();
        Object inputService;

        // API 23 and above look the service up by class. Below that, the service name comes from
        // the legacy class-to-name table, and a missing name leaves the service null.
        if (Build.VERSION.SDK_INT >= 23) {
            inputService = ContextHelper.ServiceApi.getSystemService(context, InputMethodManager.class);
        } else {
            String serviceName = (Build.VERSION.SDK_INT >= 23)
                    ? ContextHelper.ServiceApi.getSystemServiceName(context, InputMethodManager.class)
                    : ContextHelper.LegacyServices.names.get(InputMethodManager.class);
            inputService = (serviceName != null)
                    ? context.getSystemService(serviceName)
                    : null;
        }

        ((InputMethodManager) inputService)
                .showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
    }
}
