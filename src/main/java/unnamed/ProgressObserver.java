package unnamed;

import android.content.Context;

/**
 * When the drawer header's "add sync" prompt is due: after this many launches.
 */
public final class ProgressObserver {
    public final Context context;
    public final int launches;

    public ProgressObserver(Context context, int launches) {
        this.context = context;
        this.launches = launches;
    }
}
