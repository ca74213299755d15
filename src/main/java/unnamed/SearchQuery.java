package unnamed;

import java.util.ArrayList;

/**
 * A list search: its text, the link to scroll to (-1 for none), and the terms
 * SearchQueryUtils.parseSearchQuery finds in the text.
 */
public final class SearchQuery {
    public String query = "";
    public long itemId = -1L;
    public int position = -1;

    public ArrayList<String> urlTerms;
    public ArrayList<String> titleTerms;
    public ArrayList<String> descriptionTerms;
    public ArrayList<String> articleTerms;
    public ArrayList<String> terms;
    public ArrayList<String> tags;

    public SearchQuery() {
    }

    public SearchQuery(String query) {
        this.query = query;
    }

    /**
     * A search with the list position (-1 for none) and link to scroll to.
     */
    public SearchQuery(int position, String query, long itemId) {
        this.position = position;
        this.query = query;
        this.itemId = itemId;
    }
}
