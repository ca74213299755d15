package unnamed;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Rates the block the extractor chose and copies it into a page of its own.
 */
public final class ContentExtractor {

    public static int gravity(Element element) {
        try {
            return Integer.parseInt(element.attr("gravityScore"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The block's own gravity plus the gravity of its scored children plus one point per 25
     * characters of its text.
     */
    public static int score(Element element) {
        int score = gravity(element);
        for (Element child : element.children()) {
            score += gravity(child);
        }
        return score + element.text().length() / 25;
    }

    /**
     * A page at the given address whose body holds the block, with its links and images made
     * absolute.
     */
    public static Document extract(String url, Element best) {
        Document document = Document.createShell(url == null ? "" : url);
        Element copy = best.clone();
        for (Element element : copy.select("[href]")) {
            element.attr("href", element.absUrl("href").isEmpty() ? element.attr("href") : element.absUrl("href"));
        }
        for (Element element : copy.select("[src]")) {
            element.attr("src", element.absUrl("src").isEmpty() ? element.attr("src") : element.absUrl("src"));
        }
        document.body().appendChild(copy);
        return document;
    }
}
