/*
 * Passes the chosen entry of a deleted link's action sheet to DeletedLinksAdapter's helpers by its
 * which index, or builds a share chooser itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import eu.galsano.stakali.model.objectbox.LinkDeleted;

/**
 * The deleted link's action sheet: 1 and 2 open the link, 3 its article, 4 its details, 5 retries
 * its sync, 6 shares it.
 */
public final class BottomSheetActionListener implements DialogInterface.OnClickListener {
    /**
     * Adapter position of the row the sheet was opened for, handed to the helpers that work by
     * position.
     */
    public final int position;
    public final DeletedLinksAdapter adapter;
    public final LinkDeleted link;

    public BottomSheetActionListener(int position, DeletedLinksAdapter adapter, LinkDeleted link) {
        this.position = position;
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A which value outside 1 to 6, including 0, does nothing.
        switch (which) {
            case 1:
            case 2:
                DeletedLinksAdapter.openLink(adapter, position);
                break;
            case 3:
                DeletedLinksAdapter.showArticleContent(adapter, link);
                break;
            case 4:
                DeletedLinksAdapter.showLinkDetail(adapter, position);
                break;
            case 5:
                adapter.handleLinkStatus(link, position, false);
                break;
            case 6:
                // Shares as plain text, with the title as subject and the URL as body, through a
                // system chooser with no title.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, link.getTitle());
                intent.putExtra(Intent.EXTRA_TEXT, link.getUrl());
                // Started from the adapter's context.
                adapter.context.startActivity(Intent.createChooser(intent, null));
                break;
        }
    }
}
