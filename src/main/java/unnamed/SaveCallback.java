package unnamed;

import io.objectbox.TxCallback;

/**
 * Ends an asynchronous store of a fetched page; the outcome is not reported.
 */
public final class SaveCallback implements TxCallback<Void> {
    public final int source;

    public SaveCallback(int source) {
        this.source = source;
    }

    @Override
    public void txFinished(Void result, Throwable error) {
    }
}
