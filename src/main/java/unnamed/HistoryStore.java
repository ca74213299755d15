/*
 * Saves and clears History records in the application's ObjectBox store. Both writes run in
 * asynchronous transactions whose completion callbacks ignore the result and the error, so callers
 * never learn whether a write failed.
 */
package unnamed;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.History;

public final class HistoryStore {

    public static void clearHistory() {
        App.instance.boxStore.runInTxAsync(new Runnable() {
            @Override public final void run() {
                HistoryStore.historyBox().removeAll();
            }
        }, new io.objectbox.TxCallback<Void>() {
            @Override public final void txFinished(Void result, Throwable error) {}
        });
    }

    /**
     * Reads App.instance and asks the store for the box on every call, rather than keeping a
     * reference.
     */
    public static io.objectbox.Box<History> historyBox() {
        return App.instance.boxStore.boxFor(History.class);
    }

    public static void saveHistory(final History history) {
        App.instance.boxStore.runInTxAsync(new Runnable() {
            @Override public final void run() {
                HistoryStore.historyBox().put(history);
            }
        }, new io.objectbox.TxCallback<Void>() {
            @Override public final void txFinished(Void result, Throwable error) {}
        });
    }
}
