/*
 * Registers a back callback at PRIORITY_OVERLAY, so it is offered the back event ahead of
 * default-priority callbacks. This requires API 33.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class OnBackCompat {

	public static void register(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
		dispatcher.registerOnBackInvokedCallback(
			OnBackInvokedDispatcher.PRIORITY_OVERLAY,
			callback);
	}
}
