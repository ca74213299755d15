package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs an item animator with an adapter position.
 */
public final class AdapterItemState {
    public RecyclerView.Adapter itemAnimator;
    public int position;
}
