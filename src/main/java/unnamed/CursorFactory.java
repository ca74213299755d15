package unnamed;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/** Creates a {@link Cursor} for the given transaction, native cursor handle and store. */
public interface CursorFactory<T> {

    Cursor<T> createCursor(
            Transaction tx, long cursorHandle, BoxStore boxStore);
}
