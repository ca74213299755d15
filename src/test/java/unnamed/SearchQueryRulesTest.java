/*
 * Checks how SearchQueryUtils.parseSearchQuery splits one query string into operator fields, tags
 * and free terms.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SearchQueryRulesTest {

    @Test
    public void eachOperatorFillsItsField() {
        // A bare # with no name adds the no-tag marker to tags, and a quoted phrase stays one free
        // term.
        SearchQuery q = SearchQueryUtils.parseSearchQuery("inurl:example intitle:News indesc:cheap inarticle:kernel #linux # word \"two words\"");
        assertEquals(Arrays.asList("example"), q.urlTerms);
        assertEquals(Arrays.asList("News"), q.titleTerms);
        assertEquals(Arrays.asList("cheap"), q.descriptionTerms);
        assertEquals(Arrays.asList("kernel"), q.articleTerms);
        assertEquals(Arrays.asList("linux", "--__NO_TAG__--"), q.tags);
        assertEquals(Arrays.asList("word", "two words"), q.terms);
    }

    @Test
    public void quotedOperatorKeepsSpacesAndDoubleSpacesAreSkipped() {
        // The double space before c yields no empty term, and quotes after intitle: keep a b
        // together.
        SearchQuery q = SearchQueryUtils.parseSearchQuery("intitle:\"a b\"  c");
        assertEquals(Arrays.asList("a b"), q.titleTerms);
        assertEquals(Arrays.asList("c"), q.terms);
    }
}
