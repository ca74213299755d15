/*
 * Static ObjectBox metadata for History: entity name and id, one Property per stored field, the
 * cursor factory and the id getter. HistoryCursor reads each Property's id to tag the values it
 * writes, and internalId is declared as the key property. The getters return these static fields
 * or repeat the same constants.
 */
package eu.galsano.stakali.model.objectbox;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class History_ implements EntityInfo<History> {

    public static final String __DB_NAME = "History";
    /**
     * Same value that getEntityId returns, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "History";
    public static final Class<History> __ENTITY_CLASS = History.class;
    public static final CursorFactory<History> __CURSOR_FACTORY = new HistoryCursor.Factory();
    static final HistoryIdGetter __ID_GETTER = new HistoryIdGetter();
    /**
     * Declared before the Property fields because each of them passes __INSTANCE to its
     * constructor. Java runs static initializers in textual order, so moving this line below them
     * would hand them null.
     */
    public static final History_ __INSTANCE = new History_();

    /**
     * Arguments are the position, the property id that HistoryCursor copies into its __ID_
     * constants, the Java type and the name. The true flag and repeated name mark internalId as
     * the key property.
     */
    public final static Property<History> internalId = new Property<>(__INSTANCE, 0, 7, long.class, "internalId", true, "internalId");
    public final static Property<History> id = new Property<>(__INSTANCE, 1, 1, Integer.class, "id");
    public final static Property<History> event = new Property<>(__INSTANCE, 2, 2, String.class, "event");
    public final static Property<History> datetime = new Property<>(__INSTANCE, 3, 3, Date.class, "datetime");
    public final static Property<History> status = new Property<>(__INSTANCE, 4, 4, int.class, "status");
    public final static Property<History> fetchCount = new Property<>(__INSTANCE, 5, 5, int.class, "fetchCount");
    public final static Property<History> lastErrorDateTime = new Property<>(__INSTANCE, 6, 6, Date.class, "lastErrorDateTime");

    /**
     * Listed in the same order as the positions given to each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<History>[] __ALL_PROPERTIES = new Property[]{
            internalId,
            id,
            event,
            datetime,
            status,
            fetchCount,
            lastErrorDateTime
    };
    /**
     * The key is internalId; the separate Integer id is stored as an ordinary nullable property.
     */
    public final static Property<History> __ID_PROPERTY = internalId;

    @Override
    public Property<History>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<History> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<History> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<History> getIdGetter() {
        return __ID_GETTER;
    }

    public String getEntityName() {
        return "History";
    }

    @Override
    public Class<History> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Override
    public String getDbName() {
        return "History";
    }

    /**
     * Reads internalId, not the separate Integer id, as the entity key.
     */
    public static final class HistoryIdGetter implements IdGetter<History> {
        @Override
        public long getId(History object) {
            return object.getInternalId();
        }
    }

}
