/*
 * Holds a bottom sheet behavior and a fit-to-contents flag in final fields as a callback object;
 * it adds no methods of its own.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetCallbackState implements ViewCallbacks.Callback {

    public final BottomSheetBehavior behavior;
    public final boolean fitToContents;

    public BottomSheetCallbackState(final BottomSheetBehavior behavior, final boolean fitToContents) {
        this.behavior = behavior;
        this.fitToContents = fitToContents;
    }

}
