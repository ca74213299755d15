/*
 * Helpers for reading view or drawable attributes from XML. Each getter first checks the parser
 * for the attribute in the android namespace and returns a default (null or a transparent color)
 * when it is absent. Otherwise it reads the value from a TypedArray obtained through
 * obtainAttributes, which picks themed or plain resolution.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.res.ComplexColorCompat;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeUtils {

    private static final String SCHEMA_ANDROID = "http://schemas.android.com/apk/res/android";

    public static int resolveThemeAttr(Context context, int resId, int typedValue) {

        TypedValue outValue = new TypedValue();
        // With resolveRefs true the theme follows references, and resourceId is non-zero only when
        // the final value came from a resource. In that case resId itself is returned; otherwise
        // the caller's fallback is returned.
        context.getTheme().resolveAttribute(resId, outValue, true);

        if (outValue.resourceId != 0) {
            return resId;
        }

        return typedValue;
    }

    public static ComplexColorCompat readTypedValue(TypedArray array, XmlPullParser parser,
            Resources.Theme theme, String attr, int index) {

        if (hasAndroidAttr(parser, attr)) {

            TypedValue typedValue = new TypedValue();
            array.getValue(index, typedValue);

            // Plain color literals arrive as color-int types and are wrapped directly, without
            // inflating anything.
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return new ComplexColorCompat(null, null, typedValue.data);
            }

            Resources resources = array.getResources();
            int attrId = array.getResourceId(index, 0);
            ComplexColorCompat color = null;

            // Any inflation failure is swallowed, so the method falls through to a transparent
            // color.
            try {
                color = ComplexColorCompat.inflate(resources, attrId, theme);
            } catch (Exception ee) {
                //Ignore
            }

            if (color != null) {
                return color;
            }

        }

        return new ComplexColorCompat(null, null, Color.TRANSPARENT);
    }

    public static String getStringAttr(TypedArray array, XmlResourceParser parser, String attr,
            int index) {

        if (!hasAndroidAttr(parser, attr)) {
            return null;
        } else {
            return array.getString(index);
        }
    }

    public static boolean hasAndroidAttr(XmlPullParser parser, String attr) {
        return parser.getAttributeValue(SCHEMA_ANDROID, attr) != null;
    }

    public static TypedArray obtainAttributes(Resources resources,
            Resources.Theme theme, AttributeSet set, int[] attrs) {

        // A null theme falls back to plain resource lookup, so theme attribute references in the
        // set cannot be resolved.
        if (theme == null) {
            return resources.obtainAttributes(set, attrs);
        }

        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

}
