/*
 * Displays a list of tags as cards showing each tag's title and count, and turns taps into
 * actions. Binding stores the tag title in the view tags of the card and icon, and the shared
 * click handler reads it back from there. A tap on the icon opens a bottom-sheet menu with rename
 * and delete entries, and a tap on the card posts a navigation event and then a search for "#"
 * plus the title on the default EventBus. The tags list is assigned from outside; until then the
 * adapter reports no items.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.cocosw.bottomsheet.BottomSheet;

import eu.galsano.stakali.R;

import eu.galsano.stakali.model.objectbox.Tag;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class TagAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final boolean hideFirstIcon;
    public final Context appContext;
    /**
     * Assigned externally; while null, getItemCount returns 0 and nothing is bound.
     */
    public List<Tag> tags;

    public TagAdapter(Context context) {
        this.context = context;
        appContext = context.getApplicationContext();

        // Read once here, so later changes to the untagged count are not reflected while this
        // adapter lives.
        final long countUntagged = HistoryManager.countUntagged();
        // The first item hides its menu icon when the count is positive.
        hideFirstIcon = countUntagged > 0;
    }

    @Override
    public final int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates TagViewHolder.
        final TagViewHolder tagViewHolder = (TagViewHolder) holder;
        final Tag tag = tags.get(position);

        final String tagTitle = tag.getTitle();
        tagViewHolder.titleView.setText(tagTitle);

        final String textCount = String.valueOf(tag.getCount());
        tagViewHolder.countView.setText(textCount);

        final CardView cardView = tagViewHolder.card;

        // When this branch is taken, the card's tag is "", so tapping it posts the search "#".
        if (position == 0 && hideFirstIcon) {
            tagViewHolder.iconView.setVisibility(View.INVISIBLE);
            cardView.setTag("");
        } else {
            // Views are recycled, so visibility must be restored here; otherwise a holder reused
            // from position 0 would keep its icon invisible.
            tagViewHolder.iconView.setVisibility(View.VISIBLE);
            cardView.setTag(tag.getTitle());
        }

        tagViewHolder.iconView.setTag(tag.getTitle());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // attachToParent is false because RecyclerView attaches the item view itself.
        final ItemTagBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_tag, parent, false);
        return new TagViewHolder(binding);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final TextView countView;
        public final ImageView iconView;
        public final CardView card;

        public TagViewHolder(final ItemTagBindingBase binding) {
            super(binding.getRoot());

            // The layout's root must be a CardView, or this cast fails.
            card = (CardView) binding.getRoot();
            titleView = binding.tagTitleView;
            countView = binding.noteCountView;
            iconView = binding.dragHandleView;

            // Set up click listener
            card.setOnClickListener(this);
            // Card and icon share one listener; onClick tells them apart by view id.
            iconView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            int id = view.getId();
            // Only the icon has this id; any other clicked view is handled as a card tap below.
            if (id == R.id.drag_handle_view) {
                final String title = view.getTag().toString();

                final Resources res = context.getResources();
                @ColorInt final int color = ContextCompat.getColor(context, R.color.text_color_primary);

                VectorDrawableCompat edit = VectorDrawableCompat.create(res, R.drawable.ic_edit_white_24dp, null);
                VectorDrawableCompat delete = VectorDrawableCompat.create(res, R.drawable.ic_delete_white_24dp, null);
                // create may return null, and each menu entry is added only when its drawable
                // loaded, so the sheet can end up with fewer entries.
                if (edit != null) {
                    edit.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
                if (delete != null) {
                    delete.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }

                int theme = R.style.BottomSheet_Dialog;
                // Masking uiMode isolates the night bits, so only an explicit night-yes
                // configuration switches to the dark sheet theme.
                if ((res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES) {
                    // Must be set before the sheet is built below, because the sheet takes theme as
                    // its theme.
                    theme = R.style.Theme_Stakali_Base_BottomSheetDialog;
                }
                BottomSheet.Builder b = new BottomSheet.Builder(context, theme);
                b.title(title);
                if (edit != null) {
                    // Ids 1 and 2 are how the listener tells rename from delete.
                    b.sheet(1, edit, appContext.getString(R.string.export_rename));
                }
                if (delete != null) {
                    b.sheet(2, delete, appContext.getString(R.string.action_delete));
                }

                b.listener(new TagMenuClickListener(TagAdapter.this, title));
                b.show();

                // Returning keeps an icon tap from also posting the card-tap events below.
                return;
            }

            final String title = view.getTag().toString();

            // When user tap on card view
            EventBus.getDefault().post(new MenuNavigationEvent(R.id.nav_links, -1, -1, true));
            // Posted after the navigation event; for a tag titled work the query is "#work".
            EventBus.getDefault().post(new SearchQuery("#".concat(title)));
        }
    }
}
