/*
 * Per-frame listener that blends an app bar's background between two colors during a value
 * animation. Each update mixes the default colors of the start and end lists by the animated value
 * and writes the result as the shape drawable's fill. It copies that color onto the status bar
 * foreground tint when the foreground's original color matches the target. It then notifies the
 * app bar's lift-on-scroll listeners.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList startColor;
    public final ColorStateList endColor;
    public final ShapeBackgroundDrawable collapsingHelper;
    public final Integer targetColor;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList startColor, ColorStateList endColor, ShapeBackgroundDrawable collapsingHelper, Integer targetColor) {
        this.appBarLayout = appBarLayout;
        this.startColor = startColor;
        this.endColor = endColor;
        this.collapsingHelper = collapsingHelper;
        this.targetColor = targetColor;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.DEF_STYLE_RES;
        AppBarLayout appBarLayout = this.appBarLayout;
        // The animated value is cast to Float, so the animator must produce float values. Only
        // each list's default color is used, so any state-specific colors in the lists are
        // ignored.
        int blendedColor = ColorHelper.evaluateColor((Float) valueAnimator.getAnimatedValue(), startColor.getDefaultColor(), endColor.getDefaultColor());
        ColorStateList colorStateListValueOf = ColorStateList.valueOf(blendedColor);
        ShapeBackgroundDrawable helper = this.collapsingHelper;
        helper.setFillColor(colorStateListValueOf);
        if (appBarLayout.statusBarForeground != null) {
            Integer num = appBarLayout.statusBarForegroundOriginalColor;
            // The drawable's tint follows the fill only while statusBarForegroundOriginalColor
            // equals targetColor. A null targetColor never matches, because the original color is
            // null-checked before equals.
            if (num != null && num.equals(this.targetColor)) {
                DrawableTintHelper.Api21.setTint(appBarLayout.statusBarForeground, blendedColor);
            }
        }
        ArrayList arrayList = appBarLayout.liftOnScrollListeners;
        // With no listeners it returns early; otherwise each listener's onUpdate runs only when
        // the helper's state holds a fill color.
        if (arrayList.isEmpty()) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            AppBarLayout.LiftOnScrollListener listener = (AppBarLayout.LiftOnScrollListener) it.next();
            if (helper.state.fillColor != null) {
                listener.onUpdate();
            }
        }
    }
}
