/*
 * ObjectBox cursor that writes History entities. Property ids are read once from the History_
 * metadata. put turns each field into a (property id, value) pair for one native collect call,
 * then stores the returned key back into the entity so a later put updates the same row. Factory
 * is the hook through which History_ hands out new cursors.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class HistoryCursor extends Cursor<History> {
    /**
     * Resolves an entity's key from internalId, not from the Integer id field.
     */
    private static final History_.HistoryIdGetter ID_GETTER = History_.__ID_GETTER;

    private final static int __ID_id = History_.id.id;
    private final static int __ID_event = History_.event.id;
    private final static int __ID_datetime = History_.datetime.id;
    private final static int __ID_status = History_.status.id;
    private final static int __ID_fetchCount = History_.fetchCount.id;
    private final static int __ID_lastErrorDateTime = History_.lastErrorDateTime.id;

    public HistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, History_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(History entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(History entity) {
        String event = entity.getEvent();
        // A property id of 0 marks its slot as unused, so a null event, date or Integer id is left
        // unwritten rather than stored. For example, a null datetime gives __id4 = 0 and a value
        // of 0.
        int __id3 = event != null ? __ID_event : 0;
        Date datetime = entity.getDatetime();
        int __id4 = datetime != null ? __ID_datetime : 0;
        Date lastErrorDateTime = entity.getLastErrorDateTime();
        int __id7 = lastErrorDateTime != null ? __ID_lastErrorDateTime : 0;
        Integer id = entity.getId();
        int __id1 = id != null ? __ID_id : 0;

        // Strings go in the string slots, dates as epoch milliseconds and the rest as numbers,
        // with unused slots padded with 0 or null. status and fetchCount are primitives, so they
        // are written on every put.
        long __assignedId = collect313311(cursor, entity.getInternalId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, event, 0, null, 0, null, 0, null,
                __id4, __id4 != 0 ? datetime.getTime() : 0, __id7, __id7 != 0 ? lastErrorDateTime.getTime() : 0, __id1, __id1 != 0 ? id : 0, __ID_status, entity.getStatus(), __ID_fetchCount, entity.getFetchCount(), 0, 0, 0, 0, 0, 0);
        // Without this write-back, an entity first put with key 0 would keep 0 and be inserted
        // again as a new row on the next put.
        entity.setInternalId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<History> {
        @Override
        public Cursor<History> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HistoryCursor(tx, cursor, boxStore);
        }
    }
}
