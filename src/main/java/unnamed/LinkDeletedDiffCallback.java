package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import eu.galsano.stakali.model.objectbox.LinkDeleted;

import java.util.List;

/**
 * Compares the recycle bin's new list with the old one: the same row by internal id, the same
 * content by equals.
 */
public final class LinkDeletedDiffCallback extends DiffUtil.Callback {
    public final List<LinkDeleted> newList;
    public final List<LinkDeleted> oldList;

    public LinkDeletedDiffCallback(List<LinkDeleted> newList, List<LinkDeleted> oldList) {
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
        return oldList.get(oldPosition).getInternalId() == newList.get(newPosition).getInternalId();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition).equals(newList.get(newPosition));
    }
}
