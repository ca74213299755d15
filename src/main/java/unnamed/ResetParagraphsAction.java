package unnamed;

import android.content.DialogInterface;

/**
 * The reset dialog's positive button: shows the page's article with every removed paragraph.
 */
public final class ResetParagraphsAction implements DialogInterface.OnClickListener {
    public final LinkPageFragment fragment;

    public ResetParagraphsAction(LinkPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.resetParagraphs();
    }
}
