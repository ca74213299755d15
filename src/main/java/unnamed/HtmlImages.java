package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.Comparator;

/**
 * Choices among a page's images and icons.
 */
public final class HtmlImages {

    /** Highest score first. */
    public static final class ScoreComparator implements Comparator<ImageCandidate> {
        @Override
        public int compare(ImageCandidate a, ImageCandidate b) {
            return Integer.compare(b.score, a.score);
        }
    }

    /**
     * The href of the icon with the largest declared size ("32x32"), else of the first one; empty
     * when there is none, as jsoup's attr gives.
     */
    public static String pickIconHref(Elements links) {
        String href = "";
        int best = -1;
        for (Element link : links) {
            int size = 0;
            String sizes = link.attr("sizes");
            int x = sizes.toLowerCase().indexOf('x');
            if (x > 0) {
                try {
                    size = Integer.parseInt(sizes.substring(0, x).trim());
                } catch (NumberFormatException ignored) {
                }
            }
            if (size > best) {
                best = size;
                href = link.attr("href");
            }
        }
        return href;
    }
}
