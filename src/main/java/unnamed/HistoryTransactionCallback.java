package unnamed;

import android.content.Context;

import io.objectbox.TxCallback;

/**
 * Ends the links' removal: the screens reload from the emptied store.
 */
public final class HistoryTransactionCallback implements TxCallback<Void> {
    public final Context context;
    public final int kind;

    public HistoryTransactionCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void txFinished(Void result, Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
    }
}
