/*
 * Adapts a boolean flag on a View to the generic view-property interface: get and set go through
 * the flag API, and shouldUpdate compares the values with null read as false.
 */
package unnamed;

import android.view.View;

public final class BooleanViewTag extends ViewCompat.ViewProperty {

    public BooleanViewTag(int key, Class type, int changeFlags, int eventType) {
        super(key, type, changeFlags, eventType);
    }
    @Override
    public final Object get(View view) {
        return ViewCompat.FlagApi.getFlag(view);
    }
    @Override
    public final void set(View view, Object value) {
        ViewCompat.FlagApi.setFlag(view, (Boolean) value);
    }
    @Override
    public final boolean shouldUpdate(Object oldValue, Object newValue) {
        // For example, old null and new FALSE both read as false, so no update; null and TRUE
        // differ.
        Boolean oldFlag = (Boolean) oldValue;
        Boolean newFlag = (Boolean) newValue;
        // null counts as false
        return (oldFlag != null && oldFlag) != (newFlag != null && newFlag);
    }
}
