/*
 * Measures text width with an anti-aliased TextPaint and caches the result until a font callback
 * marks it stale. Font retrieval results go to a StateCallback held only weakly, so the measurer
 * never keeps it alive; if it has been collected, the notification is dropped.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public final class TextMeasurer {

    public interface StateCallback {
        int[] getState();
        boolean onStateChange(int[] state);
        void onFontChanged();
    }

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextAppearanceFontCallback typefaceCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            // Only asynchronous retrievals mark the width stale and notify; a synchronous result
            // returns here with nothing changed.
            if (fontResolvedSynchronously) return;
            widthDirty = true;
            StateCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onFontChanged();
            }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            // A failed retrieval is handled like an asynchronous success: the width is marked
            // stale and the callback is told.
            widthDirty = true;
            StateCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onFontChanged();
            }
        }
    };

    public TextAppearance styleHolder;

    public float textWidth;
    public boolean widthDirty = true;
    public WeakReference<StateCallback> callbackRef = new WeakReference<>(null);


    public TextMeasurer(StateCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * While widthDirty is false the cached width is returned whatever text is passed; within this
     * class only the font callbacks set it back to true. Null text measures as 0.
     */
    public float measureText(String text) {
        if (!widthDirty) {
            return textWidth;
        }

        TextPaint paint = this.paint;
        textWidth = text == null
                ? 0
                : paint.measureText((CharSequence) text, 0, text.length());
        if (text != null) {
            Math.abs(paint.getFontMetrics().ascent);
        }

        this.widthDirty = false;
        return textWidth;
    }
}
