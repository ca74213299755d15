package unnamed;

import org.jsoup.nodes.Element;

import java.util.regex.Pattern;

/**
 * What the page extractor counts for and against an element being the article.
 */
public final class ArticleScoring {
    /** The elements that may hold the article. */
    public static final Pattern TAG_PATTERN = Pattern.compile("p|div|td|h1|h2|article|section|main");
    public static final Pattern POSITIVE_PATTERN = Pattern.compile("(^(body|content|h?entry|main|page|post|text|blog|story))|arti(cle|kel)|instapaper_body", Pattern.CASE_INSENSITIVE);
    public static final Pattern NEGATIVE_PATTERN = Pattern.compile("nav($|igation)|user|com(ment|bx)|(^com-)|contact|foot|masthead|(me(dia|ta))|outbrain|promo|related|scroll|(sho(utbox|pping))|sidebar|sponsor|tags|tool|widget|player|disclaimer|toc|infobox|vcard", Pattern.CASE_INSENSITIVE);
    public static final Pattern STRONG_NEGATIVE_PATTERN = Pattern.compile("^(banner|combx|comment|header|menu|modal|nav|popup|share|social|sharing|subscribe)", Pattern.CASE_INSENSITIVE);
    public static final Pattern STYLE_PATTERN = Pattern.compile("hidden|display: ?none|font-size: ?small");

    /** Adds to the element's gravityScore attribute (0 when it has none). */
    public static void addScore(Element element, int score) {
        element.attr("gravityScore", Integer.toString(ContentExtractor.gravity(element) + score));
    }
}
