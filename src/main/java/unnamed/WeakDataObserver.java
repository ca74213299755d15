/*
 * Forwards each adapter change notification to a DataChangeCallback, together with the items list
 * given at construction. The callback and adapter are held weakly, and every method first checks
 * both. Once either has been collected, notifications are dropped silently rather than keeping
 * them alive. The items object is held strongly and passed as is to every callback.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WeakDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Registering this observer keeps neither the callback nor the adapter from being collected.
     */
    public final WeakReference<DataChangeCallback> callbackRef;
    public final WeakReference<RecyclerView.Adapter> adapterRef;
    public final Object items;

    public WeakDataObserver(DataChangeCallback cb, RecyclerView.Adapter adapter, ArrayList items) {
        this.callbackRef = new WeakReference<>(cb);
        this.adapterRef = new WeakReference<>(adapter);
        this.items = items;
    }

    @Override
    public final void onChanged() {
        DataChangeCallback cb = callbackRef.get();
        RecyclerView.Adapter adapter = adapterRef.get();
        // The adapter is read only for this liveness check and is never passed on.
        if (cb == null || adapter == null) {
            return;
        }
        cb.onDataChanged(items);
    }

    /**
     * Forwards the range to onInserted.
     */
    @Override
    public final void b(int positionStart, int itemCount) {
        DataChangeCallback cb = callbackRef.get();
        RecyclerView.Adapter adapter = adapterRef.get();
        if (cb == null || adapter == null) {
            return;
        }
        cb.onInserted(positionStart, itemCount, items);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        DataChangeCallback cb = callbackRef.get();
        RecyclerView.Adapter adapter = adapterRef.get();
        if (cb == null || adapter == null) {
            return;
        }
        cb.onRangeChanged(items, positionStart, itemCount, payload);
    }

    /**
     * Forwards both positions to onMoved.
     */
    @Override
    public final void d(int fromPosition, int toPosition) {
        DataChangeCallback cb = callbackRef.get();
        RecyclerView.Adapter adapter = adapterRef.get();
        if (cb == null || adapter == null) {
            return;
        }
        cb.onMoved(fromPosition, toPosition, items);
    }

    /**
     * Forwards the range to onRemoved.
     */
    @Override
    public final void e(int positionStart, int itemCount) {
        DataChangeCallback cb = callbackRef.get();
        RecyclerView.Adapter adapter = adapterRef.get();
        if (cb == null || adapter == null) {
            return;
        }
        cb.onRemoved(positionStart, itemCount, items);
    }

    /**
     * Forwards the range to onUpdated.
     */
    @Override
    public final void f(int positionStart, int itemCount) {
        DataChangeCallback cb = callbackRef.get();
        RecyclerView.Adapter adapter = adapterRef.get();
        if (cb == null || adapter == null) {
            return;
        }
        cb.onUpdated(positionStart, itemCount, items);
    }

    /**
     * Implementations receive positions exactly as the adapter reported them, with no adjustment.
     */
    public interface DataChangeCallback {

        void onDataChanged(Object items);

        void onInserted(int positionStart, int itemCount, Object items);

        /**
         * Unlike the other range callbacks, this one takes items as its first argument rather than
         * its last.
         */
        void onRangeChanged(Object items, int positionStart, int itemCount, Object payload);

        void onMoved(int fromPosition, int toPosition, Object items);

        void onRemoved(int positionStart, int itemCount, Object items);

        void onUpdated(int positionStart, int itemCount, Object items);

    }
}
