package eu.galsano.stakali.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Attached to the About list. It acts only when scrolling enters the settling state.
 */
public final class ScrollListener extends RecyclerView.t {

	@Override
	public final void a(RecyclerView rv, int newState) {
		// 2 is the settling scroll state
		if (newState == 2) {
			rv.s0();
		}
	}

}
