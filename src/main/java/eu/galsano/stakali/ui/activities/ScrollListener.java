/*
 * Stops a list as soon as it starts settling, so a fling ends when the finger lifts.
 */
package eu.galsano.stakali.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {

	@Override
	public final void onScrollStateChanged(RecyclerView rv, int newState) {
		if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
			rv.stopScroll();
		}
	}

}
