/*
 * Serves as Markwon's Glide store: each image in the Markdown is loaded from its destination, and
 * its request is cleared when cancelled.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

/**
 * Loads the images of a Markdown text through Glide.
 */
public final class LocalImageStore implements GlideImagesPlugin.GlideStore {
    private final RequestManager requestManager;

    public LocalImageStore(Context context) {
        // Glide.with ties the requests to the lifecycle of the given context.
        this.requestManager = Glide.with(context);
    }

    @Override
    public RequestBuilder<Drawable> load(AsyncDrawable drawable) {
        // The destination is the image source as written in the Markdown.
        return requestManager.load(drawable.getDestination());
    }

    @Override
    public void cancel(Target<?> target) {
        // Clearing the target stops its pending load and releases what it holds.
        requestManager.clear(target);
    }
}
