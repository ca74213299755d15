package unnamed;

import io.objectbox.TxCallback;

/**
 * Completion callback of an asynchronous store transaction started at launch; the code tells
 * which job it ended.
 */
public final class TransactionCallback implements TxCallback<Void> {
    public final int code;

    public TransactionCallback(int code) {
        this.code = code;
    }

    @Override
    public void txFinished(Void result, Throwable error) {
    }
}
