/*
 * Holds a response's text content and its word count; the count is kept as a string.
 */
package eu.galsano.stakali.model.json;

public class TxtResponse {
    private String content;
    private String word_count;

    public String getContent() {
        return content;
    }

    public String getWord_count() {
        return word_count;
    }
}
