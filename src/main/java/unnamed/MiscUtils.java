package unnamed;

import org.jsoup.nodes.Comment;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;
import java.util.List;

public final class MiscUtils {

    /**
     * Removes the comments and the hidden elements of the page body, so they never count as
     * article text.
     */
    public static void cleanBody(Element body) {
        if (body == null) {
            return;
        }
        body.select("[hidden]").remove();
        List<Node> comments = new ArrayList<>();
        collectComments(body, comments);
        for (Node comment : comments) {
            comment.remove();
        }
    }

    public static void collectComments(Node node, List<Node> comments) {
        for (Node child : node.childNodes()) {
            if (child instanceof Comment) {
                comments.add(child);
            } else {
                collectComments(child, comments);
            }
        }
    }
}
