package unnamed;

/**
 * A link's description as text to show: null becomes empty.
 */
public final class HtmlNormalizer {

    public static String normalize(String text) {
        return text == null ? "" : text;
    }
}
