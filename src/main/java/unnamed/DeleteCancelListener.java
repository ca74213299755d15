package unnamed;

import android.content.DialogInterface;

/**
 * The recycle bin's delete dialog declined: the swiped row comes back.
 */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    public final DeletedLinksAdapter adapter;
    public final int position;

    public DeleteCancelListener(DeletedLinksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        adapter.notifyItemChanged(position);
    }
}
