package unnamed;

/**
 * Cuts a text to its first limit characters and marks the cut.
 */
public final class TextShortener {
    public static CharSequence shorten(int limit, String text) {
        return text.length() <= limit ? text : text.substring(0, limit).trim() + "…";
    }
}
