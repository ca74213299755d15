/*
 * Links async drawable spans in a TextView's text to the view. getDrawableSpans collects the
 * AsyncDrawableSpan instances from spanned text. detachSpans clears the scheduler tag and removes
 * each span drawable's callback. DrawableTextCallback receives drawable invalidations. When a
 * drawable's bounds are unchanged it only repaints the view. When the bounds change it posts a
 * TextRefresher, which sets the text again so the layout is rebuilt around the new size.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.widget.TextView;

import io.noties.markwon.image.AsyncDrawableSpan;

import eu.galsano.stakali.R;

public abstract class SpanUtils {

    public static AsyncDrawableSpan[] getDrawableSpans(TextView textView) {
        CharSequence text = textView.getText();
        int length = text != null ? text.length() : 0;
        // Returns null, not an empty array, for null, empty or unspanned text, so callers must
        // check for null.
        if (length == 0 || !(text instanceof Spanned)) {
            return null;
        }
        return ((Spanned) text).getSpans(0, length, AsyncDrawableSpan.class);
    }

    public static void detachSpans(TextView textView) {
        // With no scheduler tag there is nothing to detach. Clearing the tag first makes any
        // repeated call return here.
        if (textView.getTag(R.id.markwon_drawables_scheduler) == null) {
            return;
        }
        textView.setTag(R.id.markwon_drawables_scheduler, null);
        AsyncDrawableSpan[] spans = getDrawableSpans(textView);
        if (spans != null && spans.length > 0) {
            for (AsyncDrawableSpan drawableSpan : spans) {
                // Removing the callback stops later invalidations from the drawable reaching this
                // view.
                drawableSpan.getDrawable().setCallback(null);
            }
        }
    }

    public static final class DrawableTextCallback implements Drawable.Callback {
        public Rect bounds;
        public final Refreshable refresher;
        public final TextView textView;

        public interface Refreshable {
        }

        public DrawableTextCallback(TextView textView, TextRefresher textRefresher, Rect rect) {
            this.textView = textView;
            this.refresher = textRefresher;
            // Keeps its own copy of the rect, so changes to the caller's rect cannot alter the
            // bounds used for comparison.
            this.bounds = new Rect(rect);
        }

        @Override // android.graphics.drawable.Drawable.Callback
        public final void invalidateDrawable(final Drawable drawable) {
            // Off the main thread, re-dispatch onto the view's thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Invalidation may arrive on a background thread, so the call is posted to the
                // view and runs this method again on the main thread.
                this.textView.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        SpanUtils.DrawableTextCallback.this.invalidateDrawable(drawable);
                    }
                });
                return;
            }
            Rect bounds = drawable.getBounds();
            // Unchanged bounds mean only a repaint is needed and the text layout is kept.
            if (this.bounds.equals(bounds)) {
                this.textView.postInvalidate();
                return;
            }
            TextRefresher textRefresher = (TextRefresher) this.refresher;
            TextView textView = textRefresher.textView;
            // Removing any pending refresher before posting it again merges a burst of size
            // changes into one text reset.
            textView.removeCallbacks(textRefresher);
            textView.post(textRefresher);
            // Storing the new bounds means the next invalidation at this size only repaints.
            this.bounds = new Rect(bounds);
        }

        @Override // android.graphics.drawable.Drawable.Callback
        public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
            // The when value is an uptimeMillis timestamp, so it becomes a delay; for example,
            // when 1500 at uptime 1200 gives 300 ms.
            this.textView.postDelayed(runnable, when - SystemClock.uptimeMillis());
        }

        @Override // android.graphics.drawable.Drawable.Callback
        public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
            this.textView.removeCallbacks(runnable);
        }
    }

    public static final class TextRefresher implements DrawableTextCallback.Refreshable, Runnable {
        public final TextView textView;

        public TextRefresher(TextView textView) {
            this.textView = textView;
        }

        @Override // java.lang.Runnable
        public final void run() {
            TextView textView = this.textView;
            // Setting the same text again makes the TextView measure and lay out its spans anew.
            textView.setText(textView.getText());
        }
    }
}
