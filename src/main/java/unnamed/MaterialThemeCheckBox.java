/*
 * A checkbox that can tint its button with theme colors, built once into a ColorStateList over
 * four combinations of the enabled and checked states. The flag is applied when it is set, and
 * again on attach to a window if no tint was set by then.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public final class MaterialThemeCheckBox extends AppCompatCheckBox {
    /**
     * Row order matches the color array: enabled checked, enabled unchecked, disabled checked,
     * disabled unchecked.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };
    /**
     * Built on first use and then kept, so later theme changes do not alter it.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        if(this.materialTintList == null) {
            int checkBoxColorAttr = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int mtrlCheckboxDefaultColorAttr = MaterialColors.getColor(this, com.google.android.material.R.attr.colorControlNormal);
            int surfaceColorAttr = MaterialColors.getColor(this, R.attr.colorSurface);
            // Enabled checked is the activated color at full opacity over the surface color.
            // Enabled unchecked is the normal control color at 0.54 alpha, and both disabled
            // states use it at 0.38.
            int[] colorArr = new int[] {
                    MaterialColors.compositeWithAlpha(1.0F, surfaceColorAttr, checkBoxColorAttr), MaterialColors.compositeWithAlpha(0.54F, surfaceColorAttr, mtrlCheckboxDefaultColorAttr), MaterialColors.compositeWithAlpha(0.38F, surfaceColorAttr, mtrlCheckboxDefaultColorAttr), MaterialColors.compositeWithAlpha(0.38F, surfaceColorAttr, mtrlCheckboxDefaultColorAttr)
            };
            this.materialTintList = new ColorStateList(ENABLED_CHECKED_STATES, colorArr);
        }

        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && ((ButtonTintCompat.Api) null).getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean givenBoolean) {
        this.useMaterialThemeColors = givenBoolean;
        if (givenBoolean) {
            ((ButtonTintCompat.Api) null).setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            ((ButtonTintCompat.Api) null).setButtonTintList(this, null);
        }

    }

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
