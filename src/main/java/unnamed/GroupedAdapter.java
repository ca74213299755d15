/*
 * Contract for an adapter with separate group and child view holders, counts and lifecycle hooks.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface GroupedAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> {
   int getGroupCount();

   int getChildCount();

   void recycle();

   void reset();

   void prepare();

   void release();
}
