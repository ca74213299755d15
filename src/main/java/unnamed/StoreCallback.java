package unnamed;

import io.objectbox.TxCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * After a store: posts the LinkEvent of the given type.
 */
public final class StoreCallback implements TxCallback<Void> {
    public final int type;

    public StoreCallback(int type) {
        this.type = type;
    }

    @Override
    public final void txFinished(Void result, Throwable error) {
        EventBus.getDefault().post(new LinkEvent(type, -1L));
    }
}
