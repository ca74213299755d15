/*
 * Adapts a view property whose Boolean value is read and written through
 * ViewCompatHelper.TagAccess. Values are compared only as set or unset.
 */
package unnamed;

import android.view.View;

public final class BooleanViewTagHelper extends ViewCompatHelper.TagProperty {

    public BooleanViewTagHelper(int key, Class type, int changeFlags, int eventType) {
        super(key, type, changeFlags, eventType);
    }

    @Override
    public final Object getValue(View view) {
        return ViewCompatHelper.TagAccess.getFlag(view);
    }

    @Override
    public final void setValue(View view, Object object) {
        ViewCompatHelper.TagAccess.setFlag(view, (Boolean) object);
    }

    @Override
    public final boolean valuesDiffer(Object oldValue, Object newValue) {
        Boolean first = (Boolean) oldValue;
        Boolean second = (Boolean) newValue;
        // A null value counts as false, so null against false is no difference, while null against
        // true is.
        boolean firstSet = first != null && first;
        boolean secondSet = second != null && second;
        return !(firstSet == secondSet);
    }
}
