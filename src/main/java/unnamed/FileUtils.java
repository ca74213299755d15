package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * The path of a picked document.
 */
public final class FileUtils {

    public static String getPath(Context context, Uri uri) {
        return uri.getPath();
    }
}
