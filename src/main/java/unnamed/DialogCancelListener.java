/*
 * Forwards a dialog cancellation to the adapter reached through the owning touch callback, passing
 * the item position captured when the listener was built.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ItemTouchCallback owner;
    public final int position;

    public DialogCancelListener(ItemTouchCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.host.adapter.onItemCancelled(position);
    }
}
