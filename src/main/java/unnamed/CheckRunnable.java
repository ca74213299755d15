package unnamed;

import eu.galsano.stakali.model.objectbox.Link;

/**
 * Run 2 s after the last bind of a row whose preview was still pending: rebinds the rows whose
 * preview has arrived meanwhile.
 */
public final class CheckRunnable implements Runnable {
    public final LinkListAdapter adapter;

    public CheckRunnable(LinkListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.links == null) {
            return;
        }
        for (int i = 0; i < adapter.links.size(); i++) {
            Link link = adapter.links.get(i);
            if (adapter.loadingUrls.contains(link.getUrl()) && !DatabaseHolder.getContent(link.getUrl()).isPending()) {
                adapter.notifyItemChanged(i);
            }
        }
    }
}
