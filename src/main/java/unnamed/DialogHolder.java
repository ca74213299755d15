package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * Hands a dialog's clicks to a listener and lets go of it when the dialog's window is detached,
 * so the listener does not keep its screen alive.
 */
public final class DialogHolder implements DialogInterface.OnClickListener {
    public DialogInterface.OnClickListener delegate;

    public static DialogHolder wrap(DialogInterface.OnClickListener delegate) {
        DialogHolder holder = new DialogHolder();
        holder.delegate = delegate;
        return holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (delegate != null) {
            delegate.onClick(dialog, which);
        }
    }

    public final void clearOnDetach(Dialog dialog) {
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(
                new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                    }

                    @Override
                    public void onWindowDetached() {
                        delegate = null;
                    }
                });
    }
}
