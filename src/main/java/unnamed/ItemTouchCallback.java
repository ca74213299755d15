/*
 * Lets the backup list be swiped left or right but not dragged; a swipe opens a dialog naming the
 * file, and confirming deletes that file from the cache directory and removes its row from the
 * host's adapter. The row position is captured when the swipe happens and is reused by both the
 * confirm and the cancel path.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import eu.galsano.stakali.R;

import java.io.File;
import java.text.MessageFormat;

/**
 * Swiping a backup asks whether to delete its file.
 */
public final class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final FileListFragment host;

    public ItemTouchCallback(FileListFragment host) {
        // 0 means no drag directions, so only horizontal swipes reach this callback.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.host = host;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Read once here because both the yes button and the cancel listener act on this same row.
        final int position = viewHolder.getAdapterPosition();
        final String fileName = host.adapter.backupFiles.get(position);
        new AlertDialog.Builder(host.requireActivity())
                .setMessage(MessageFormat.format(host.getString(R.string.message_delete_backup), fileName))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new File(LinkTextUtils.getOrCreateCacheDir(host.context), fileName).delete();
                        // The list entry is removed before notifyItemRemoved so the adapter's item
                        // count already matches when the RecyclerView updates.
                        host.adapter.backupFiles.remove(position);
                        host.adapter.notifyItemRemoved(position);
                    }
                })
                .setOnCancelListener(new DialogCancelListener(this, position))
                .show();
    }
}
