/*
 * Routes a transaction event to one of four Callbacks methods, chosen by the fixed action code.
 * appendNumber is a separate string helper.
 */
package unnamed;

public final class ActionDispatcher implements Transaction.Listener {
    public final int action;

    public ActionDispatcher(int action) {
        this.action = action;
    }

    public static String appendNumber(long number, String prefix) {
        return new StringBuilder(prefix).append(number).toString();
    }

    @Override
    public void dispatch(Transaction.Callbacks callbacks, Transaction transaction, boolean z) {
        // Codes 0, 1 and 2 map to open, close and cancel. Any other code, such as 7 or -1, reports
        // an error.
        switch (this.action) {
            case 0:
                callbacks.onOpen(transaction);
                return;
            case 1:
                callbacks.onClose(transaction);
                return;
            case 2:
                callbacks.onCancel();
                return;
            default:
                callbacks.onError();
                return;
        }
    }
}
