/*
 * Animator listener attached to a Material transient bottom bar. For kind 1, the start of the
 * animation also fades out the bar's message and action views.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * kind picks the start behaviour; on end both kinds call bar.onViewHidden with the stored event.
 */
public final class SnackbarAnimListener extends AnimatorListenerAdapter {
    public final int kind;
    public final int event;
    public final BaseTransientBottomBar bar;

    public SnackbarAnimListener(BaseTransientBottomBar baseTransientBottomBar, int event, int kind) {
        this.kind = kind;
        this.bar = baseTransientBottomBar;
        this.event = event;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                this.bar.onViewHidden(this.event);
                return;
            default:
                this.bar.onViewHidden(this.event);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Any kind other than 1, including 0, keeps the adapter's empty start behaviour.
        if (this.kind != 1) {
            super.onAnimationStart(animator);
            return;
        }
        final BaseTransientBottomBar baseTransientBottomBar = this.bar;
        final int fadeOutDuration = baseTransientBottomBar.animationFadeOutDuration;
        // The cast requires the bar's content callback to be a SnackbarContentLayout; any other
        // type throws ClassCastException here.
        final SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) baseTransientBottomBar.contentViewCallback;
        // Alpha is reset to 1 first, so the fade always runs from fully opaque even if an earlier
        // animation left it lower.
        snackbarContentLayout.messageView.setAlpha(1.0f);
        // Message and action use the bar's fade-out duration and the content interpolator with no
        // start delay, so they fade together.
        ViewPropertyAnimator messageAnimator = snackbarContentLayout.messageView.animate().alpha(0.0f).setDuration(fadeOutDuration);
        TimeInterpolator timeInterpolator = snackbarContentLayout.contentInterpolator;
        messageAnimator.setInterpolator(timeInterpolator).setStartDelay(0L).start();
        // A hidden or gone action view is left untouched; only a visible one is faded.
        if (snackbarContentLayout.actionView.getVisibility() == View.VISIBLE) {
            snackbarContentLayout.actionView.setAlpha(1.0f);
            snackbarContentLayout.actionView.animate().alpha(0.0f).setDuration(fadeOutDuration).setInterpolator(timeInterpolator).setStartDelay(0L).start();
        }
    }
}
