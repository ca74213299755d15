/*
 * Dialog key listener that closes the link editor without saving when the back key is released,
 * and consumes that key event.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the link editor without saving.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final LinkEditFragment fragment;

    public BackKeyListener(LinkEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release counts, so the down event passes on and the close runs once per press.
        // Other keys return false and stay with the dialog.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        fragment.closeEditor(false, false);
        return true;
    }
}
