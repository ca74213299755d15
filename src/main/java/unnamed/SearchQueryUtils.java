/*
 * Parses a free-text search string into a SearchQuery and builds an ObjectBox query over tags.
 * splitQuery masks spaces inside double-quoted phrases so each phrase stays one token.
 * parseSearchQuery then sorts each token by its prefix into tag, field or plain term lists and
 * turns the mask back into spaces.
 */
package unnamed;

import eu.galsano.stakali.model.objectbox.Tag;
import eu.galsano.stakali.model.objectbox.Tag_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchQueryUtils {

    public static SearchQuery parseSearchQuery(String query) {
        String str;
        SearchQuery searchQuery = new SearchQuery();
        searchQuery.urlTerms = new ArrayList<>();
        searchQuery.titleTerms = new ArrayList<>();
        searchQuery.descriptionTerms = new ArrayList<>();
        searchQuery.articleTerms = new ArrayList<>();
        searchQuery.terms = new ArrayList<>();
        searchQuery.tags = new ArrayList<>();
        String[] splitQuery = splitQuery(query);
        int length = splitQuery.length;
        int i = 0;
        while (i < length) {
            String s = splitQuery[i];
            // Runs of spaces give empty tokens, which are skipped here.
            if (s.length() > 0) {
                if (s.charAt(0) == '#') {
                    if (s.length() == 1) {
                        // A lone '#' is stored as a sentinel tag rather than an empty string.
                        str = "--__NO_TAG__--";
                    } else {
                        str = s.substring(1, s.length());
                    }
                    searchQuery.tags.add(str);
                } else if (s.contains("inurl:")) {
                    searchQuery.urlTerms.add(s.replace("inurl:", "").replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                } else if (s.contains("intitle:")) {
                    searchQuery.titleTerms.add(s.replace("intitle:", "").replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                } else if (s.contains("indesc:")) {
                    searchQuery.descriptionTerms.add(s.replace("indesc:", "").replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                } else if (s.contains("inarticle:")) {
                    searchQuery.articleTerms.add(s.replace("inarticle:", "").replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                } else {
                    searchQuery.terms.add(s.replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                }
            }
            i++;
        }
        return searchQuery;
    }

    public static String[] splitQuery(String query) {
        StringBuilder sb = new StringBuilder(query);
        Pattern compile = Pattern.compile("\"([^\"]*)\"");
        Matcher matcher = compile.matcher(sb);
        // Each quoted part loses its quotes and has its spaces masked, so the loop ends
        while (matcher.find()) {
            String str = matcher.group(1);
            // The matcher is rebuilt because editing sb shifts the text; 'a "b c" d' becomes 'a
            // b--__SPACES_BETWEEN_QUOTES__--c d'.
            sb.replace(matcher.start(), matcher.end(), str.replace(" ", "--__SPACES_BETWEEN_QUOTES__--"));
            matcher = compile.matcher(sb);
        }
        // An unmatched quote stays in its token as a literal character.
        return sb.toString().trim().split(" ");
    }

    public static Query<Tag> buildTagQuery(SearchOptions tagFilter) {
        QueryBuilder<Tag> builder = BookmarkStore.getBox().query();
        if (tagFilter != null) {
            String str = tagFilter.query;
            // A null or empty filter text adds no condition, so every tag matches.
            if (str != null && !str.isEmpty()) {
                builder.contains(Tag_.title, tagFilter.query, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            }
        }
        SortOrder sortOrder = SortOrder.ASCENDING;
        // With no filter, or a null sortOrder, the order stays ASCENDING.
        if (tagFilter != null && (sortOrder = tagFilter.sortOrder) == null) {
            sortOrder = SortOrder.ASCENDING;
        }
        // DESCENDING sorts by count, highest first, with ties broken by title; otherwise tags sort
        // by title, with ties broken by count, highest first.
        if (sortOrder == SortOrder.DESCENDING) {
            builder.order(Tag_.count, QueryBuilder.DESCENDING);
            builder.order(Tag_.title, 0);
        } else {
            builder.order(Tag_.title, 0);
            builder.order(Tag_.count, QueryBuilder.DESCENDING);
        }
        return builder.build();
    }
}
