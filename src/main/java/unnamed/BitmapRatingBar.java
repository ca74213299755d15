/*
 * A RatingBar built with the ratingBarStyle attribute. It hands drawing setup to a RatingHelper
 * and, once that helper holds a star bitmap, widens its measured width to one bitmap per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

public final class BitmapRatingBar extends RatingBar {

  public final RatingHelper drawHelper;

  public BitmapRatingBar(Context context, AttributeSet attrs) {
	super(context, attrs, R.attr.ratingBarStyle);

	ThemeColorUtils.probeStyleAttribute(this, getContext());

	this.drawHelper = new RatingHelper(this);
	drawHelper.init(attrs, R.attr.ratingBarStyle);
  }

  @Override
  public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	Bitmap starBitmap = drawHelper.bitmap;
	if (starBitmap != null) {
	  // Example: a 24-pixel-wide bitmap with 5 stars requests 120, which resolveSizeAndState fits
	  // to the width spec; the height stays as super measured it.
	  int size = resolveSizeAndState(starBitmap.getWidth() * getNumStars(), widthMeasureSpec, 0);
	  setMeasuredDimension(size, getMeasuredHeight());
	}
  }
}
