package unnamed;

import org.jsoup.nodes.Element;

/**
 * An image of the article block and its score.
 */
public final class ImageCandidate {
    public Element element;
    public String src;
    public int width;
    public int height;
    public String alt;
    public String title;
    public boolean noFollow;
    public int score;
}
