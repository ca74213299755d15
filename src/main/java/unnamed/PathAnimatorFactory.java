/*
 * Builds an ObjectAnimator that moves a property along a Path, with no TypeConverter for the
 * path's points.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public final class PathAnimatorFactory {

    public static <T, PV> ObjectAnimator ofPath(T target, Property<T, PV> property,
                                                Path path) {
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
