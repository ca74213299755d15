/*
 * Tells DiffUtil how two tag lists differ: rows match by tag id, and a matched row is unchanged
 * when its link count and title are both equal.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import eu.galsano.stakali.model.objectbox.Tag;

import java.util.List;

public final class TagDiffCallback extends DiffUtil.Callback {
    public final List<Tag> newList;
    public final List<Tag> oldList;

    /**
     * The new list comes first in the constructor and the old one second.
     */
    public TagDiffCallback(List<Tag> newList, List<Tag> oldList) {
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
        Tag a = oldList.get(oldPosition);
        Tag b = newList.get(newPosition);
        // String.valueOf turns a null old title into "null", so there is no NullPointerException,
        // and a null new title then counts as changed.
        return a.getCount() == b.getCount() && String.valueOf(a.getTitle()).equals(b.getTitle());
    }
}
