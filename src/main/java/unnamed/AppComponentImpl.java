package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import eu.galsano.stakali.model.objectbox.LinkContent;

/**
 * Loads link thumbnails and favicons for the lists and forms.
 */
public class AppComponentImpl implements AppComponent {
    public final Context context;

    public AppComponentImpl(Context context) {
        this.context = context;
    }

    /**
     * The content's image into imageView and its favicon into iconView (when given); label
     * describes both.
     */
    public void loadThumbnail(ImageView imageView, ImageView iconView, LinkContent content, String label) {
        imageView.setContentDescription(label);
        if (!TextUtils.isEmpty(content.getImage())) {
            Glide.with(context).load(content.getImage()).into(imageView);
        }
        if (iconView != null && !TextUtils.isEmpty(content.getFavicon())) {
            iconView.setContentDescription(label);
            Glide.with(context).load(content.getFavicon()).into(iconView);
        }
    }

    public void cancel(ImageView imageView, ImageView iconView) {
        Glide.with(context).clear(imageView);
        if (iconView != null) {
            Glide.with(context).clear(iconView);
        }
    }
}
