/*
 * Handles a click by calling LinkEditFragment's static retrieve for the held fragment, with 0 as
 * its second argument.
 */
package unnamed;

import android.view.View;

/**
 * Retries reading the edited link's page.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final LinkEditFragment fragment;

    public RetryClickListener(LinkEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LinkEditFragment.retrieve(fragment, 0);
    }
}
