/*
 * Dialog button listener that calls resetParagraphs on the owning LinkPageFragment, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final LinkPageFragment owner;

    public DialogDismissListener(LinkPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.resetParagraphs();
    }
}
