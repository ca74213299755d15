package unnamed;

import android.app.Application;

/**
 * The running application, set once App.onCreate has opened the store.
 */
public final class ApplicationHolder {
    public static Application application;
}
