package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.model.objectbox.LinkContent_;
import eu.galsano.stakali.model.objectbox.Link_;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.util.List;

/**
 * The link list's search and the links matching it, newest first. Every term of the search
 * narrows the list: a plain word matches title, description, URL or article text; inurl:,
 * intitle:, indesc: and inarticle: match that field; #tag matches a tag, a bare # links
 * without tags.
 */
public final class LinkViewModel extends ViewModel {
    public final MutableLiveData<SearchQuery> search = new MutableLiveData<>();
    public long scrollPosition = -1;
    /**
     * The detail pager's page, -1 while none is set.
     */
    public final MutableLiveData<PagerState> pagerState = new MutableLiveData<>(new PagerState());
    public ObjectBoxLiveData<Link> links;

    public static final class PagerState {
        public int currentItem = -1;
    }

    /**
     * The links the pager shows: those of the list's search.
     */
    public void loadLinks() {
        links = getLinks();
    }

    public int getSavedPosition() {
        return pagerState.getValue().currentItem;
    }

    public void setCurrentPosition(int position) {
        pagerState.getValue().currentItem = position;
    }

    public void init() {
        if (search.getValue() == null) {
            search.setValue(new SearchQuery());
        }
    }

    public void setSearch(SearchQuery searchQuery) {
        search.setValue(searchQuery);
    }

    public ObjectBoxLiveData<Link> getLinks() {
        return new ObjectBoxLiveData<>(buildQuery(search.getValue() == null ? "" : search.getValue().query));
    }

    /**
     * The model holds no copy of the list, so the list delivered is used as it is.
     */
    public List<Link> getLinksCopy(int size) {
        return null;
    }

    /**
     * Back pressed in the list: a running search gives way to the event's search (the list then
     * scrolls to its item) and the press is used up; without a search the press goes on.
     */
    public boolean handleBackPress(SearchQuery event) {
        if (search.getValue() == null || search.getValue().query.isEmpty()) {
            return false;
        }
        setScrollPosition(event.position);
        setSearch(event);
        return true;
    }

    public long getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(long position) {
        scrollPosition = position;
    }

    public static Query<Link> buildQuery(String text) {
        QueryCondition<Link> condition = null;
        if (text != null && !text.trim().isEmpty()) {
            SearchQuery terms = SearchQueryUtils.parseSearchQuery(text);
            for (String t : terms.urlTerms) {
                condition = and(condition, Link_.url.contains(t, QueryBuilder.StringOrder.CASE_INSENSITIVE));
            }
            for (String t : terms.titleTerms) {
                condition = and(condition, Link_.title.contains(t, QueryBuilder.StringOrder.CASE_INSENSITIVE));
            }
            for (String t : terms.descriptionTerms) {
                condition = and(condition, Link_.description.contains(t, QueryBuilder.StringOrder.CASE_INSENSITIVE));
            }
            for (String t : terms.articleTerms) {
                condition = and(condition, Link_.url.oneOf(articleUrls(t)));
            }
            for (String t : terms.terms) {
                condition = and(condition, Link_.title.contains(t, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .or(Link_.description.contains(t, QueryBuilder.StringOrder.CASE_INSENSITIVE))
                        .or(Link_.url.contains(t, QueryBuilder.StringOrder.CASE_INSENSITIVE))
                        .or(Link_.url.oneOf(articleUrls(t))));
            }
            for (String t : terms.tags) {
                QueryCondition<Link> tag;
                // Tags are stored joined by ';': a tag stands alone, first, inside or last.
                if (t.equals("--__NO_TAG__--")) {
                    tag = Link_.tags.equal("").or(Link_.tags.isNull()).or(Link_.tags.equal(";"));
                } else {
                    tag = Link_.tags.equal(t, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .or(Link_.tags.startsWith(t + ";", QueryBuilder.StringOrder.CASE_INSENSITIVE))
                            .or(Link_.tags.contains(";" + t + ";", QueryBuilder.StringOrder.CASE_INSENSITIVE))
                            .or(Link_.tags.endsWith(";" + t, QueryBuilder.StringOrder.CASE_INSENSITIVE));
                }
                condition = and(condition, tag);
            }
        }
        QueryBuilder<Link> builder = condition == null
                ? App.instance.boxStore.boxFor(Link.class).query()
                : App.instance.boxStore.boxFor(Link.class).query(condition);
        builder.order(Link_.created, QueryBuilder.DESCENDING);
        return builder.build();
    }

    public static QueryCondition<Link> and(QueryCondition<Link> condition, QueryCondition<Link> next) {
        return condition == null ? next : condition.and(next);
    }

    /**
     * The URLs of the links whose stored article text contains the term.
     */
    public static String[] articleUrls(String term) {
        QueryBuilder<LinkContent> builder = App.instance.boxStore.boxFor(LinkContent.class).query();
        builder.contains(LinkContent_.article, term, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        Query<LinkContent> query = builder.build();
        String[] urls = query.property(LinkContent_.url).findStrings();
        query.close();
        return urls;
    }
}
