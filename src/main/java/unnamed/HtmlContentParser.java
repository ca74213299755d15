package unnamed;

import org.jsoup.nodes.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * What the page extractor found in a page: its metadata, its images and the article.
 */
public final class HtmlContentParser {
    public String url;
    public String title;
    public String description;
    public String siteName;
    public String themeColor;
    public String canonicalUrl;
    public String ampUrl;
    public String feedUrl;
    public String videoUrl;
    public String iconUrl;
    public String imageUrl;
    public List<String> keywords;
    public ArrayList images;
    public int contentScore;
    public int contentState;
    public Document content;

    public HtmlContentParser(String url) {
        this.url = url;
    }
}
