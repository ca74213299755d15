/*
 * Tells DiffUtil how two lists of Link differ: rows match when their ids are equal, and a matched
 * row counts as changed only when equals says so.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import eu.galsano.stakali.model.objectbox.Link;

import java.util.List;

public final class LinkDiffCallback extends DiffUtil.Callback {
    public final List<Link> newList;
    public final List<Link> oldList;

    /**
     * The new list comes first and the old list second; swapping them would invert every reported
     * insert and removal.
     */
    public LinkDiffCallback(List<Link> newList, List<Link> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition).getId() == newList.get(newPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition).equals(newList.get(newPosition));
    }
}
