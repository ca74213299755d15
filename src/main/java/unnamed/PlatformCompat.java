/*
 * Static helpers that each set, clear or call one platform member: bitmap decode options, a
 * notification channel, a configuration's color mode and canvas clipping. They keep no state and
 * check nothing, so every argument must be non-null.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;

public final class PlatformCompat {

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static NotificationChannel createNotificationChannel() {
        // Only builds the channel with a fixed id, name and low importance; registering it with
        // NotificationManager happens elsewhere.
        return new NotificationChannel("com.example.stakali.notification.id", "Channel Stakali", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        // Removes the rectangle from the canvas's current clip region instead of intersecting the
        // clip with it.
        canvas.clipOutRect(rect);
    }
}
