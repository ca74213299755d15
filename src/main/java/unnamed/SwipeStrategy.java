/*
 * Abstract geometry contract for a swipe, selected by an int mode fixed at construction.
 * Subclasses provide start and end coordinates, sizes, rectangle building and blending, view
 * positioning and per-frame view transformation. This class stores only the mode.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeStrategy {
    /**
     * Set once in the constructor and never changed, so a strategy keeps the same mode for its
     * whole life.
     */
    public final int mode;

    public SwipeStrategy(int mode) {
        this.mode = mode;
    }

    public abstract RectF createRect(float f, float f2, float f3, float f4);

    public abstract float getProgress(RecyclerView.LayoutParams c);

    public abstract int getStartX();

    public abstract int getStartY();

    public abstract int getEndX();

    public abstract int getEndY();

    public abstract void setPosition(View view, int x, int y);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Receives the view's starting bounds along with a progress value and an initial offset, and
     * adjusts the view for that frame.
     */
    public abstract void transformView(View view, Rect initialBounds, float progress, float initialOffset);

    public abstract void interpolateRects(RectF startRect, RectF endRect, RectF dest);

    public abstract void applyRects(RectF startRect, RectF endRect, RectF dest);
}
