package eu.galsano.stakali.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener
{
    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState)
    {
        // Reacts only while a fling settles, not while dragging or idle.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING)
        {
            recyclerView.s0();
        }
    }
}
