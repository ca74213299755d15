/*
 * Maps the bottom-sheet item index to an action on the row's adapter, or builds a share intent for
 * the link.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import eu.galsano.stakali.model.objectbox.Link;

/**
 * A link row's bottom-sheet menu: 1 open, 2 open in a tab, 3 article, 4 fix conflict, 5 edit,
 * 6 share.
 */
public final class MenuActionListener implements DialogInterface.OnClickListener {
    public final LinkListAdapter adapter;
    public final int position;
    public final Link link;

    public MenuActionListener(LinkListAdapter adapter, int position, Link link) {
        this.adapter = adapter;
        this.position = position;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index outside 1 to 6 falls through without doing anything.
        switch (which) {
            case 1:
            // Indices 1 and 2 run the same call, openUrl(position).
            case 2:
                adapter.openUrl(position);
                break;
            case 3:
                // The same emitEvent is used for both the article and the edit actions; only the
                // second argument differs, 1 here and -1 for case 5.
                adapter.emitEvent(position, 1);
                break;
            case 4:
                // The true flag is passed through as given to showErrorDialog.
                adapter.showErrorDialog(link, position, true);
                break;
            case 5:
                adapter.emitEvent(position, -1);
                break;
            case 6:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The title goes in the subject and the URL in the body, as plain text.
                share.putExtra(Intent.EXTRA_SUBJECT, link.getTitle());
                share.putExtra(Intent.EXTRA_TEXT, link.getUrl());
                Intent chooser = Intent.createChooser(share, adapter.appContext.getString(2131887068));
                // FLAG_ACTIVITY_NEW_TASK is what allows the chooser to start from a context that
                // is not an Activity.
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.appContext.startActivity(chooser);
                break;
        }
    }
}
