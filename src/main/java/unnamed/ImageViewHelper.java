/*
 * Adds resource-based image loading and compatible tinting to one ImageView. loadFromAttributes
 * reads the source drawable, tint list and tint mode from XML and stores the tint on the view
 * through ImageTintHelper. setImageResource swaps the drawable and then calls applySupportTint,
 * which re-tints whatever is shown. On API 21 the tint is re-read from the view into a reused
 * legacyTintInfo; elsewhere, or when that finds nothing, tintInfo is applied if set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageViewHelper {
    public TintSettings tintInfo;
    public int imageResId = 0;
    public final ImageView imageView;
    /**
     * Created lazily on the first API 21 tint pass and overwritten on every pass, so it never
     * carries values from an earlier call.
     */
    public TintSettings legacyTintInfo;

    public ImageViewHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public final void applySupportTint() {
        ImageView imageView = this.imageView;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
        }
        if (drawable != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 21 the view's own tint list and mode are copied in. Both flags are reset
            // first, so a tint removed from the view since the last pass is not applied again.
            if (sdkInt <= 21 && sdkInt == 21) {
                if (this.legacyTintInfo == null) {
                    this.legacyTintInfo = new TintSettings();
                }
                TintSettings legacyTint = this.legacyTintInfo;
                legacyTint.tintList = null;
                legacyTint.hasTintList = false;
                legacyTint.tintMode = null;
                legacyTint.hasTintMode = false;
                ColorStateList tintList = ImageTintHelper.getImageTintList(imageView);
                if (tintList != null) {
                    legacyTint.hasTintList = true;
                    legacyTint.tintList = tintList;
                }
                PorterDuff.Mode tintMode = ImageTintHelper.getImageTintMode(imageView);
                if (tintMode != null) {
                    legacyTint.hasTintMode = true;
                    legacyTint.tintMode = tintMode;
                }
                // This path tints and returns only when the view has a tint list or a tint mode;
                // with neither it falls through to tintInfo.
                if (legacyTint.hasTintList || legacyTint.hasTintMode) {
                    DrawableTintManager.tintDrawable(drawable, legacyTint, imageView.getDrawableState());
                    return;
                }
            }
            TintSettings tint = this.tintInfo;
            if (tint != null) {
                DrawableTintManager.tintDrawable(drawable, tint, imageView.getDrawableState());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defaultStyle) {
        ImageView imageView = this.imageView;
        Context context = imageView.getContext();
        int[] styleable = AppCompatStyleables.IMAGE_VIEW;
        TintedAttributes tintedAttributes = TintedAttributes.obtain(context, attributeSet, styleable, defaultStyle, 0);
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), styleable, attributeSet, tintedAttributes.typedArray, defaultStyle);
        try {
            Drawable drawable = imageView.getDrawable();
            TypedArray typedArray = tintedAttributes.typedArray;
            // The source attribute is used only when the view has no drawable yet. -1 marks it as
            // absent, and a resource that loads as null leaves the view unchanged.
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = DrawableLoader.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            if (typedArray.hasValue(2)) {
                ColorStateList colorStateListA = tintedAttributes.getColorStateList(2);
                int i = Build.VERSION.SDK_INT;
                ImageTintHelper.setImageTintList(imageView, colorStateListA);
                // On API 21 only, when both a drawable and a tint list are present, the drawable
                // takes the view's current drawable state and is set on the view again after the
                // tint change.
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable drawable2 = imageView.getDrawable();
                    if (drawable2 != null && ImageTintHelper.getImageTintList(imageView) != null) {
                        if (drawable2.isStateful()) {
                            drawable2.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(drawable2);
                    }
                }
            }
            if (typedArray.hasValue(3)) {
                PorterDuff.Mode tintMode = DrawableHelper.parseTintMode(typedArray.getInt(3, -1), null);
                int i2 = Build.VERSION.SDK_INT;
                ImageTintHelper.setImageTintMode(imageView, tintMode);
                // The same API 21 refresh follows, still gated on a tint list rather than a tint
                // mode being present.
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable drawable3 = imageView.getDrawable();
                    if (drawable3 != null && ImageTintHelper.getImageTintList(imageView) != null) {
                        if (drawable3.isStateful()) {
                            drawable3.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(drawable3);
                    }
                }
            }
        } finally {
            tintedAttributes.recycle();
        }
    }

    public final void setImageResource(int resId) {
        ImageView imageView = this.imageView;
        // A resId of 0 clears the image. Any other id is loaded, and a failed load also leaves no
        // image because null is still set. Either way the tint is then reapplied.
        if (resId != 0) {
            Drawable drawable = DrawableLoader.getDrawable(imageView.getContext(), resId);
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }
        applySupportTint();
    }
}
