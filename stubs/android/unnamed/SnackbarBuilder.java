package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stand-in for the Snacky library's builder (de.mateware.snacky, not served by any registry here):
 * builds a material Snackbar with one action from its parts. Only the members SettingsFragment calls.
 */
public final class SnackbarBuilder {

    public static Builder create() {
        return new Builder();
    }

    public static final class Builder {
        public View view;
        public int type;
        public String message;
        public int actionText;
        public int duration;
        public View.OnClickListener actionListener;

        public final Snackbar build() {
            Snackbar snackbar = Snackbar.make(view, message, duration);
            snackbar.setAction(actionText, actionListener);
            return snackbar;
        }
    }
}
