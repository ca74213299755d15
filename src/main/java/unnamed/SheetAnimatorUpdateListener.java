/*
 * Pushes each animated float into the bottom sheet's shape drawable as its interpolation, and
 * redraws only when the value changes. Updates are ignored while the behavior has no drawable.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final BottomSheetBehavior sheetBehavior;

	public SheetAnimatorUpdateListener(BottomSheetBehavior sheetBehavior) {
		this.sheetBehavior = sheetBehavior;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, or this cast throws.
		final float value = (float)animation.getAnimatedValue();

		SheetShapeDrawable shapeDrawable = sheetBehavior.materialShapeDrawable;
		if (shapeDrawable == null) {
			return;
		}

		// update the shape interpolation and redraw only when it changed
		SheetShapeDrawable.DrawableState state = shapeDrawable.drawableState;
		if (state.interpolation != value) {
			state.interpolation = value;
			shapeDrawable.pathDirty = true;
			shapeDrawable.invalidateSelf();
		}
	}
}
