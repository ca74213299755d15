/*
 * Lists tags in the picker and toggles them in a space-separated search string. Each row colors
 * its title by whether "#" plus its key appears in search. A tap passes the key to the TagFilter,
 * keeps the search it returns and rebinds that row. items may be null, which shows no rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import eu.galsano.stakali.R;
import eu.galsano.stakali.model.objectbox.Tag;

import java.util.List;

/**
 * The tag picker's rows: a tag in the search shows in the selected color; a tap toggles it. The
 * row that is no stored tag (id 0) stands for links without tags.
 */
public final class TagPickerAdapter extends RecyclerView.Adapter<TagPickerAdapter.Holder> {
    public final TagFilter filter;
    public final int selectedColor;
    public final int normalColor;
    public String search;
    public List<Tag> items;

    public TagPickerAdapter(TagFilter filter, int selectedColor, int normalColor, String search) {
        this.filter = filter;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.search = search;
    }

    public static String key(Tag tag) {
        // Id 0 maps to a fixed marker string instead of the title, so the search can name the
        // no-tag row.
        return tag.getId() == 0 ? "--__NO_TAG__--" : tag.getTitle();
    }

    public boolean isSelected(Tag tag) {
        String item = "#" + key(tag);
        // The search is split on single spaces and compared ignoring case: the search "#Work
        // #news" selects the tag work.
        for (String term : search.trim().split(" ")) {
            if (term.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTagBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_tag, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Tag tag = items.get(position);
        holder.binding.tagTitleView.setText(tag.getTitle());
        holder.binding.noteCountView.setText(String.valueOf(tag.getCount()));
        holder.binding.tagTitleView.setTextColor(isSelected(tag) ? selectedColor : normalColor);
        // The drag handle of the shared row layout is always hidden here.
        holder.binding.dragHandleView.setVisibility(View.GONE);
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemTagBindingBase binding;

        public Holder(ItemTagBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A row tapped during a layout change has no position and is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            search = filter.filter(key(items.get(position)));
            // Only the tapped row is rebound, so other rows keep their color until they are next
            // bound.
            notifyItemChanged(position);
        }
    }
}
