/*
 * Keeps recent search queries so they can be offered as suggestions.
 */
package unnamed;

import android.content.SearchRecentSuggestionsProvider;

/**
 * The recent searches offered as suggestions.
 */
public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public static final String AUTHORITY = "eu.galsano.stakali.suggestion.provider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionProvider() {
        // setupSuggestions must run in the constructor, with the authority and mode that the code
        // saving queries also uses; query mode keeps one line per entry.
        setupSuggestions(AUTHORITY, MODE);
    }
}
