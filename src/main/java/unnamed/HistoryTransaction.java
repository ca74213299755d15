package unnamed;

/**
 * Removes every link, run in a transaction.
 */
public final class HistoryTransaction implements Runnable {
    public final int kind;

    public HistoryTransaction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        HistoryManager.linkBox().removeAll();
    }
}
