/*
 * Declares the hooks a text renderer supplies: registering visitors and image and link handlers,
 * configuring a TextView, rewriting URLs and applying built spans.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

public interface TextRenderer {
    void addVisitor(RouteHandler handler);

    void addImageHandler(ImageHandlers.Builder builder);

    void addLinkHandler(LinkHandlers.Builder builder);

    void addVisitorFactory(RouteHandler.Factory factory);

    void configureTextView(TextView textView);

    String transformUrl(String url);

    void renderSpans(TextView textView, SpannableStringBuilder builder);
}
