/*
 * Wraps the link list's adapter with exactly one header row and one footer row. updateSearch
 * stores the search text and rebinds the header, which shows it next to countText. A tap on the
 * header goes to the EmptyViewListener as action 0. Because the wrapper shifts the wrapped rows by
 * the header count, list position 0 is always the header.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;

import eu.galsano.stakali.R;

/**
 * The link list with a header row (the search and the number of links; a tap on it clears the
 * search) above it and a footer row below it. advrecyclerview's header/footer wrapper, so the
 * swipe manager maps a touched row back to the links.
 */
public final class LoadingAdapter extends AbstractHeaderFooterWrapperAdapter<LoadingAdapter.HeaderHolder, LoadingAdapter.FooterHolder> {
    public final Context context;
    public final boolean hasHeader;
    public final EmptyViewListener listener;
    public final LinkListAdapter links;
    public String countText = "";
    public String searchText = "";

    /**
     * setAdapter hands the wrapped adapter to the header/footer wrapper, which then forwards its
     * rows and change notifications.
     */
    public LoadingAdapter(Context context, RecyclerView.Adapter wrapped, boolean hasHeader, EmptyViewListener listener, LinkListAdapter links) {
        this.context = context;
        this.hasHeader = hasHeader;
        this.listener = listener;
        this.links = links;
        setAdapter(wrapped);
    }

    /**
     * A null search shows as empty text. notifyItemChanged(0) on the header adapter rebinds only
     * the header row, so the link rows are not redrawn.
     */
    public void updateSearch(SearchQuery search) {
        searchText = search == null ? "" : search.query;
        getHeaderAdapter().notifyItemChanged(0);
    }

    @Override
    public int getHeaderItemCount() {
        // A constant 1 means the header is shown on every list, even an empty one.
        return 1;
    }

    @Override
    public int getFooterItemCount() {
        // Likewise, there is always one footer row.
        return 1;
    }

    @Override
    public HeaderHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link_header, parent, false));
    }

    @Override
    public FooterHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link_footer, parent, false));
    }

    @Override
    public void onBindHeaderItemViewHolder(HeaderHolder header, int position) {
        // countText starts as an empty string, so the count shows blank until some caller assigns
        // it.
        header.countView.setText(countText);
        header.textView.setText(searchText);
    }

    @Override
    public void onBindFooterItemViewHolder(FooterHolder footer, int position) {
    }

    /**
     * The holder is an inner class rather than static because its click handler reads the outer
     * adapter's listener.
     */
    public final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView countView;
        public final TextView textView;

        public HeaderHolder(View view) {
            super(view);
            countView = view.findViewById(R.id.header_count);
            textView = view.findViewById(R.id.header_text);
            // The listener is used without a null check, so it must be non-null whenever a header
            // row exists.
            view.setOnClickListener(v -> listener.onAction(0));
        }
    }

    public static final class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }
}
