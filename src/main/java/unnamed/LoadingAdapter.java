package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.galsano.stakali.R;

/**
 * The link list with a header row (the search and the number of links; a tap on it clears the
 * search) above it and a footer row below it.
 */
public final class LoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = -1000;
    public static final int TYPE_FOOTER = -1001;

    public final Context context;
    public final RecyclerView.Adapter wrapped;
    public final boolean hasHeader;
    public final EmptyViewListener listener;
    public final LinkListAdapter links;
    public String countText = "";
    public String searchText = "";

    public LoadingAdapter(Context context, RecyclerView.Adapter wrapped, boolean hasHeader, EmptyViewListener listener, LinkListAdapter links) {
        this.context = context;
        this.wrapped = wrapped;
        this.hasHeader = hasHeader;
        this.listener = listener;
        this.links = links;
        setHasStableIds(wrapped.hasStableIds());
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + 1, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + 1, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + 1, count);
                notifyItemChanged(0);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + 1, count);
                notifyItemChanged(0);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                for (int i = 0; i < count; i++) {
                    notifyItemMoved(from + 1 + i, to + 1 + i);
                }
            }
        });
    }

    public void updateSearch(SearchQuery search) {
        searchText = search == null ? "" : search.query;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return wrapped.getItemViewType(position - 1);
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            return -2L;
        }
        if (position == getItemCount() - 1) {
            return -3L;
        }
        return wrapped.getItemId(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_link_header, parent, false));
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_link_footer, parent, false));
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            header.countView.setText(countText);
            header.textView.setText(searchText);
        } else if (!(holder instanceof FooterHolder)) {
            wrapped.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderHolder) && !(holder instanceof FooterHolder)) {
            wrapped.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderHolder) && !(holder instanceof FooterHolder)) {
            wrapped.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderHolder) && !(holder instanceof FooterHolder)) {
            wrapped.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    public final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView countView;
        public final TextView textView;

        public HeaderHolder(View view) {
            super(view);
            countView = view.findViewById(R.id.header_count);
            textView = view.findViewById(R.id.header_text);
            view.setOnClickListener(v -> listener.onAction(0));
        }
    }

    public static final class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }
}
