/*
 * Declares three no-argument callbacks: start, finish and cancel.
 */
package unnamed;

public interface SyncCallbacks {
    void start();

    void finish();

    void cancel();
}
