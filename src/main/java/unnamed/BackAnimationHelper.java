/*
 * Drives a back-gesture animation on one view using the backEvent, view, interpolator and
 * durations inherited from BaseBackHelper. As the gesture progresses, updateBackProgress2 scales
 * the view toward the edge its gravity anchors it to, and counter-scales any children.
 * commitBackProgress then slides the view off that edge, while cancelBackProgress2 animates the
 * scales back to 1. The constructor reads three pixel dimensions that set how far the view may
 * shrink or grow.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.Log;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;

public final class BackAnimationHelper extends BaseBackHelper<View> {

    /**
     * Pixels of width lost when the swipe starts from the edge opposite the anchored side; divided
     * by the view width to give a scale delta.
     */
    public final float shrinkX;
    /**
     * Pixels of width gained when the swipe edge matches the anchored side, since that branch adds
     * the delta instead of subtracting it.
     */
    public final float shrinkEdgeX;
    /**
     * Pixels of height lost at full progress, whichever edge the swipe starts from.
     */
    public final float shrinkY;

    public BackAnimationHelper(View view) {
        super(view);

        Resources resources = view.getResources();
        shrinkX = resources.getDimension(2131165406);
        shrinkEdgeX = resources.getDimension(2131165405);
        shrinkY = resources.getDimension(2131165407);
    }

    /**
     * Clears backEvent before animating, so a second call finds null, logs the warning and returns
     * without starting anything.
     */
    public final void cancelBackProgress2() {
        if (this.backEvent == null) {
            Log.w("MaterialBackHelper", "Must call startBackProgress() and updateBackProgress() before cancelBackProgress()");
        }

        BackEventCompat backEventCompanion = this.backEvent;
        this.backEvent = null;
        if (backEventCompanion == null) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        Property<View, Float> propertyX = View.SCALE_X;
        float[] values = { 1.0f };
        View view = this.view ;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, propertyX, values);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{ 1.0f });
        // Each playTogether call adds animators to the same set with no ordering, so the view and
        // every child animation all start together and share cancelDuration.
        set.playTogether(animatorX, animatorY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                set.playTogether(
                        ObjectAnimator.ofFloat(viewGroup.getChildAt(index), View.SCALE_Y, new float[]{1.0f}));
            }
        }

        set.setDuration(this.cancelDuration);
        set.start();
    }

    /**
     * isLeftEdge records the swipe edge for BackAnimatorListener, while the slide direction
     * follows only the gravity.
     */
    public final void commitBackProgress(BackEventCompat backEventCompat, int gravity,
                                         AnimatorListenerAdapter listener,
                                         ValueAnimator.AnimatorUpdateListener updateListener) {
        boolean isLeftEdge = backEventCompat.swipeEdge == BackEventCompat.EDGE_LEFT;
        // True when the gravity resolves to the left edge
        boolean isSlideToSide =
                (Gravity.getAbsoluteGravity(gravity, this.view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        float width = this.view.getWidth();
        float scaledWidth = this.view.getScaleX() * width;
        ViewGroup.MarginLayoutParams params;
        int margin;
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
            if (isSlideToSide) {
                margin = params.leftMargin;
            } else {
                margin = params.rightMargin;
            }
        } else {
            margin = 0;
        }

        // The slide distance is the current on-screen width plus the margin on the anchored side.
        // For example, width 300, scaleX 0.9 and leftMargin 16 give 286, animated to -286 when
        // left-anchored.
        float targetX = scaledWidth + margin;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{isSlideToSide ? -targetX : targetX});
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }

        animator.setInterpolator(new SettleInterpolator(1));
        animator.setDuration(
                AnimationMath.lerpDuration(backEventCompat.progress, this.minDuration, this.maxDuration));
        animator.addListener(new BackAnimatorListener(this, isLeftEdge, gravity));
        animator.addListener(listener);
        animator.start();
    }

    /**
     * Sets the scale directly rather than animating it, so it can be called on every progress
     * update.
     */
    public final void updateBackProgress2(float progress, boolean isLeftEdge, int gravity) {
        float interpolation = this.interpolator.getInterpolation(progress);
        // True when the gravity resolves to the left edge
        boolean isSlideToSide =
                (Gravity.getAbsoluteGravity(gravity, this.view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        // True when the swipe starts on the side the view is anchored to; this picks growth over
        // shrinkage.
        boolean isSameEdge = isLeftEdge ==  isSlideToSide;
        int width = this.view.getWidth();
        int height = this.view.getHeight();
        float fWidth = width;
        // Zero or negative sizes skip all work, which avoids dividing the shrink dimensions by
        // zero.
        if (!(fWidth <= 0.0f)) {
            float fHeight = height;
            if (!(fHeight <= 0.0f)) {
                float sx = this.shrinkX / fWidth;
                float sxEdge = this.shrinkEdgeX / fWidth;
                float sy = this.shrinkY / fHeight;
                // The pivot sits on the anchored edge, so that edge stays in place while the far
                // edge moves.
                this.view.setPivotX(isSlideToSide ? 0.0f : fWidth);
                // Example: width 400, shrinkX 16, opposite edge, interpolation 0.5 gives sx 0.04,
                // x -0.02 and scaleX 0.98.
                float x = AnimationMath.lerp(0.0f, isSameEdge ? sxEdge : -sx, interpolation);
                float lerp = AnimationMath.lerp(0.0f, sy, interpolation);
                float scaleX = 1.0f + x;
                this.view.setScaleX(scaleX);
                float scaleY = 1.0f - lerp;
                this.view.setScaleY(scaleY);

                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        float childScaleX = 1.0f;
                        if (isSlideToSide) {
                            // Child pivots are in the child's own coordinates and are offset by
                            // its position within the parent.
                            childAt.setPivotX((width - childAt.getRight()) + childAt.getWidth());
                        } else {
                            childAt.setPivotX(-childAt.getLeft());
                        }

                        // -top puts the vertical pivot at the parent's top edge.
                        childAt.setPivotY(-childAt.getTop());
                        if (isSameEdge) {
                            childScaleX = 1.0f - x;
                        }
                        // Multiplying by scaleX / scaleY makes each child's Y scale follow the
                        // parent's aspect change; a zero parent Y scale falls back to 1.
                        float childScaleY = scaleY != 0.0f ? (scaleX / scaleY) * childScaleX : 1.0f;
                        childAt.setScaleX(childScaleX);
                        childAt.setScaleY(childScaleY);
                    }
                }
            }
        }
    }
}
