/*
 * Drives an end icon that clears the edit text, with shouldShowClearIcon deciding whether the icon
 * belongs visible. One focus listener is handed out for both the icon and the edit text, and one
 * click listener for the icon. initAnimators must run before animateIconVisibility, which switches
 * between the show set and the hide animator. setEditText sets the initial visibility directly,
 * without animating. Durations and interpolators come from theme attributes, with fallback values.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.EndCompoundLayout;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public final ClearClickListener onClickListener;
    public final ClearFocusListener focusChangeListener;
    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator showInterpolator;
    public final TimeInterpolator hideInterpolator;
    public AnimatorSet showAnimatorSet;
    public ValueAnimator hideAnimator;
    public EditText editText;

    /**
     * True only when an edit text is attached, either it or the end icon has focus, and it holds
     * at least one character.
     */
    public final boolean shouldShowClearIcon() {
        View editTextView = this.editText;
        return editTextView != null && (editTextView.hasFocus() || endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }

    public final void animateIconVisibility(boolean isStarted) {
        // True when the icon already shows the requested state. The animation is then started and
        // ended at once, so it jumps to its final values without playing. A show request while the
        // show set is running does nothing.
        boolean isEndVisible = endLayout.isEndIconVisible() == isStarted;
        if (isStarted && !showAnimatorSet.isRunning()) {
            hideAnimator.cancel();
            showAnimatorSet.start();
            if (isEndVisible) {
                showAnimatorSet.end();
            }
        } else if (!isStarted) {
            showAnimatorSet.cancel();
            hideAnimator.start();
            if (isEndVisible) {
                hideAnimator.end();
            }
        }

    }

    @Override
    public final void initialize() {
        // With a suffix text set, initialize leaves the icon as it is. onIconVisibilityChanged
        // below animates only in that case.
        if (endLayout.suffixText != null) {
            return;
        }
        this.animateIconVisibility(this.shouldShowClearIcon());
    }

    @Override
    public final int getIconContentDescription() {
        return R.string.error_dismiss;
    }

    @Override
    public final int getIconDrawableRes() {
        return R.drawable.ic_close;
    }

    @Override
    public final View.OnFocusChangeListener createEndIconFocusListener() {
        return this.focusChangeListener;
    }

    @Override
    public final View.OnClickListener createOnClickListener() {
        return this.onClickListener;
    }

    @Override
    public final View.OnFocusChangeListener createEditTextFocusListener() {
        return this.focusChangeListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        textInputLayout.setEndIconVisible(this.shouldShowClearIcon());
    }

    @Override
    public final void onIconVisibilityChanged(boolean isStarted) {
        if (endLayout.suffixText == null) {
            return;
        }

        this.animateIconVisibility(isStarted);
    }

    @Override
    public final void initAnimators() {
        // The show set plays a scale from 0.8 to 1 together with a fade from 0 to 1. The hide
        // animator is a single fade from 1 to 0 that uses the show duration and interpolator.
        ValueAnimator animValue = ValueAnimator.ofFloat(0.8F, 1.0F);
        animValue.setInterpolator(this.hideInterpolator);
        animValue.setDuration(this.hideDuration);
        animValue.addUpdateListener(new ClearAnimatorUpdateListener(this, 1));
        ValueAnimator alphaValue = ValueAnimator.ofFloat(0.0F, 1.0F);
        alphaValue.setInterpolator(this.showInterpolator);
        alphaValue.setDuration(this.showDuration);
        alphaValue.addUpdateListener(new ClearAnimatorUpdateListener(this, 0));
        this.showAnimatorSet = new AnimatorSet();
        this.showAnimatorSet.playTogether(animValue, alphaValue);
        this.showAnimatorSet.addListener(new ClearAnimatorListener(this, 0));
        alphaValue = ValueAnimator.ofFloat(1.0F, 0.0F);
        alphaValue.setInterpolator(this.showInterpolator);
        alphaValue.setDuration(this.showDuration);
        alphaValue.addUpdateListener(new ClearAnimatorUpdateListener(this, 0));
        this.hideAnimator = alphaValue;
        this.hideAnimator.addListener(new ClearAnimatorListener(this, 1));
    }

    @Override
    public final void postUpdateOnEditText() {
        View editTextView = this.editText;
        if (editTextView != null) {
            // Posting defers the runnable until the edit text's message queue reaches it, after
            // the current event finishes.
            editTextView.post(new ClearAnimatorDispatchRunnable(this, 3));
        }

    }

    public ClearTextEndIconDelegate(EndCompoundLayout endLayout) {
        super(endLayout);
        this.onClickListener = new ClearClickListener(this, 0);
        this.focusChangeListener = new ClearFocusListener(this, 0);
        // Both durations read the same theme attribute and differ only in the fallback, 100 or
        // 150, used when the theme lacks it.
        this.showDuration = MotionUtils.resolveThemeDuration(endLayout.getContext(), R.attr.motionDurationShort3, 100);
        this.hideDuration = MotionUtils.resolveThemeDuration(endLayout.getContext(), R.attr.motionDurationShort3, 150);
        this.showInterpolator = MotionUtils.resolveThemeInterpolator(endLayout.getContext(), R.attr.motionEasingLinearInterpolator, AnimationMath.LINEAR_OUT_SLOW_IN);
        this.hideInterpolator = MotionUtils.resolveThemeInterpolator(endLayout.getContext(), R.attr.motionEasingEmphasizedAccelerateInterpolator, AnimationMath.FAST_OUT_LINEAR_IN);
    }
}
