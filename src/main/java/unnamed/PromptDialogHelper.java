package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import eu.galsano.stakali.R;

/**
 * The drawer header's prompt to set up a Shaarli account for a local account. It counts launches
 * and is due once the configured number has passed since it was last shown, unless declined.
 */
public final class PromptDialogHelper {
    public final Context context;
    public final ProgressObserver config;
    public final String message;
    public final String checkboxText;
    public final String positiveText;
    public final String neutralText;

    public PromptDialogHelper(Context context, ProgressObserver config) {
        this.context = context;
        this.config = config;
        message = context.getString(R.string.prompt_sync_message);
        checkboxText = context.getString(R.string.prompt_sync_never);
        positiveText = context.getString(R.string.prompt_sync_setup);
        neutralText = context.getString(R.string.prompt_sync_later);
    }

    /** Counts a launch, or with shown true restarts the count. */
    public void update(boolean shown) {
        SharedPreferences prefs = ContextUtils.getPreferences(context);
        int count = shown ? 0 : prefs.getInt("PROMPT_SYNC_LAUNCHES", 0) + 1;
        prefs.edit().putInt("PROMPT_SYNC_LAUNCHES", count).apply();
    }

    public boolean shouldShow() {
        SharedPreferences prefs = ContextUtils.getPreferences(context);
        return PrefsHelper.isOfflineMode(prefs, context) && !prefs.getBoolean("PROMPT_SYNC_NEVER", false)
                && prefs.getInt("PROMPT_SYNC_LAUNCHES", 0) >= config.launches;
    }

    public void decline(boolean never) {
        if (never) {
            ContextUtils.getPreferences(context).edit().putBoolean("PROMPT_SYNC_NEVER", true).apply();
        }
    }
}
