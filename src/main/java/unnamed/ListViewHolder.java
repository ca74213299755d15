/*
 * Holds a ListView as the base item view and as a typed field.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewHolder extends AutoScrollBase {

    public final ListView listView;

    public ListViewHolder(ListView itemView) {
        super(itemView);
        this.listView = itemView;
    }
}
