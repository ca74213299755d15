package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;

public final class ThemeColorUtils {

    /**
     * Checks whether the context's theme defines the expected theme attribute.
     *
     * @param view View for which the theme attribute is being resolved.
     * @param context Context to use for resolving the style via obtainStyledAttributes
     */
    public static void probeStyleAttribute(View view, Context context) {
        // The array must be recycled; the finally block does this even if a read throws.
        TypedArray a = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            // Index 117 is a position within R.styleable.AppCompatTheme and must match that array's
            // order.
            boolean hasThemeAttr = a.hasValue(117);
            if (!hasThemeAttr) {
                // Only the view's class name is computed; nothing is reported.
                view.getClass().toString();
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Get the disabled variant of a themed color.
     *
     * @param context Context
     * @param attr Color attribute. Can be paired with a color reference to supply
     * the default color.
     * @return Disabled color
     */
    public static int getDisabledColor(Context context, @AttrRes int attr) {
        // Default color
        final ColorStateList primaryColorCSL = getColorStateListAttr(context, attr);
        // A stateful list supplies its own disabled color; if none matches, its default color is
        // used.
        if (primaryColorCSL != null && primaryColorCSL.isStateful()) {
            return primaryColorCSL.getColorForState(STATE_DISABLED_SET, primaryColorCSL.getDefaultColor());
        }

        // One TypedValue is reused per thread to avoid allocating on each call.
        TypedValue alphaTypedValue = TYPED_VALUE_CACHE.get();
        if (alphaTypedValue == null) {
            alphaTypedValue = new TypedValue();
            TYPED_VALUE_CACHE.set(alphaTypedValue);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, alphaTypedValue, true);
        final float alpha = alphaTypedValue.getFloat();
        final int color = getColorAttr(context, attr);
        // Scales the existing alpha, e.g. alpha 255 with disabledAlpha 0.5 gives round(127.5) =
        // 128.
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha));

    }

    /**
     * Get a themed color from an attribute value with the default value set to 0.
     *
     * @param context Context
     * @param attr Attribute resource id to retrieve
     * @return Themed color from the provided attribute
     */
    public static int getColorAttr(Context context, @AttrRes int attr) {
        // The shared one-element buffer is filled right before obtain reads it.
        SINGLE_STATE_BUFFER[0] = attr;
        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, SINGLE_STATE_BUFFER);
        try {
            // Returns 0 when the theme does not define the attribute.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Get a themed ColorStateList from an attribute value.
     *
     * @param context Context
     * @param attr Attribute resource to retrieve
     * @return ColorStateList from the provided attribute
     */
    public static ColorStateList getColorStateListAttr(Context context, @AttrRes int attr) {
        SINGLE_STATE_BUFFER[0] = attr;
        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, SINGLE_STATE_BUFFER);
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
    /**
     * A negated state id matches when that state is absent, here meaning not enabled.
     */
    public static final int[] STATE_DISABLED_SET = new int[]{-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED_SET = new int[]{android.R.attr.state_focused};
    public static final int[] STATE_PRESSED_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED_SET = new int[]{android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[]{};
    public static final int[] SINGLE_STATE_BUFFER = new int[1];
}
