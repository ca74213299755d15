package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs an adapter with a position in it.
 */
public final class AdapterItemState {
    public RecyclerView.Adapter adapter;
    public int position;
}
