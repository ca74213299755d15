/*
 * Adapts a list to a Consumer by casting each accepted object to Item and appending it, so a
 * non-Item object throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ItemCollector implements Consumer {
    public final List items;

    public ItemCollector(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        this.items.add((Item) obj);
    }
}
