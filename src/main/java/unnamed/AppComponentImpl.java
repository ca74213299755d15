package unnamed;

import android.content.Context;

/**
 * Loads link thumbnails and favicons for the lists and forms.
 */
public class AppComponentImpl implements AppComponent {
    public final Context context;

    public AppComponentImpl(Context context) {
        this.context = context;
    }
}
