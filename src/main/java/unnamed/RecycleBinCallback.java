package unnamed;

import io.objectbox.TxCallback;

/**
 * Ends the recycle bin's emptying: its list follows the store by itself.
 */
public final class RecycleBinCallback implements TxCallback<Void> {
    public final int kind;

    public RecycleBinCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void txFinished(Void result, Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
    }
}
