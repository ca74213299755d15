package eu.galsano.stakali;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Finger gestures as a device delivers them: down, moves, up. */
public final class Touch {

    /** direction -1 swipes left, 1 right, over most of the row's width. */
    public static void swipe(View list, View row, int direction) {
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x + direction * i * row.getWidth() / 20f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 144, MotionEvent.ACTION_UP, x + direction * 8 * row.getWidth() / 20f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag from fromY to toY along the middle of the view: the content moves up when toY is above fromY. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 8, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 144, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap at (x, y) in the view. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
