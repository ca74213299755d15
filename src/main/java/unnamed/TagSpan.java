/*
 * Replaces a stretch of text with that text drawn on a rounded colored box, padded by the radius
 * on each side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

/**
 * Draws its text as a tag: a rounded box in the background color with the text color inside.
 */
public final class TagSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final float radius;

    public TagSpan(Context context, int backgroundColorRes, int textColorRes, int radius) {
        this.backgroundColor = ContextCompat.getColor(context, backgroundColorRes);
        this.textColor = ContextCompat.getColor(context, textColorRes);
        // The radius serves both as the corner radius and as the horizontal padding.
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text width plus twice the radius: 40 px of text with radius 8 gives 56;
        // fm is left unchanged, so the line height stays the same.
        return Math.round(paint.measureText(text, start, end) + 2 * radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The box spans the full line height from top to bottom, and the text starts one radius in
        // from the left edge.
        RectF rect = new RectF(x, top, x + paint.measureText(text, start, end) + 2 * radius, bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The paint is left set to textColor after drawing.
        canvas.drawText(text, start, end, x + radius, y, paint);
    }
}
