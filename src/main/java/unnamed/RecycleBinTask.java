package unnamed;

/**
 * Empties the recycle bin, run in a transaction.
 */
public final class RecycleBinTask implements Runnable {
    public final int kind;

    public RecycleBinTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        LinkDeletedUtils.getDeletedBox().removeAll();
    }
}
