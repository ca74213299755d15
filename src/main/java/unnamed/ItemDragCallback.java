/*
 * Per-holder hooks, given a view holder and its position, for draggability, selection, release and
 * binding.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragCallback<VH extends RecyclerView.ViewHolder> {

    boolean canDrag(VH viewHolder, int position);

    void onItemSelected(VH viewHolder, int position);

    void onItemReleased(VH viewHolder, int position);

    void onBind(VH viewHolder, int position);
}
