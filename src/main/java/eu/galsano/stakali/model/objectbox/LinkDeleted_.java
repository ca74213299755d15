/*
 * Describes the stored LinkDeleted entity to the ObjectBox runtime. Each Property constant pairs a
 * field with its ordinal, its model property id and its Java type. The EntityInfo methods hand
 * these constants, the id getter and the cursor factory to the store. MyObjectBox registers
 * __INSTANCE in its builder, so the names and ids here must match the LinkDeleted model built
 * there: entity id 10 and property ids 1 to 13. The primary key is internalId, not the separate id
 * field.
 */
package eu.galsano.stakali.model.objectbox;

import java.util.Date;
import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class LinkDeleted_ implements EntityInfo<LinkDeleted> {

    public static final Class<LinkDeleted> __ENTITY_CLASS = LinkDeleted.class;
    public static final String __ENTITY_NAME = "LinkDeleted";
    public static final String __DB_NAME = "LinkDeleted";
    /**
     * Must equal the id passed to eb.id in MyObjectBox.buildEntityLinkDeleted, which is 10.
     */
    public static final int __ENTITY_ID = 10;
    static final LinkDeletedIdGetter __ID_GETTER = new LinkDeletedIdGetter();
    /**
     * Declared before the Property constants because static initializers run in textual order; if
     * it were moved below them, each Property would receive a null entity.
     */
    public static final LinkDeleted_ __INSTANCE = new LinkDeleted_();
    /**
     * The arguments are ordinal, model property id, type, name, an is-id flag and the database
     * name. internalId is the only property marked as id, so it is the key, while the id property
     * below is an ordinary long column.
     */
    public static final Property<LinkDeleted> internalId = new Property<LinkDeleted>(__INSTANCE, 0, 1, long.class, "internalId", true, "internalId");
    public static final Property<LinkDeleted> deleteddate = new Property<LinkDeleted>(__INSTANCE, 1, 2, long.class, "deleteddate");
    public static final Property<LinkDeleted> id = new Property<LinkDeleted>(__INSTANCE, 2, 3, long.class, "id");
    public static final Property<LinkDeleted> url = new Property<LinkDeleted>(__INSTANCE, 3, 4, String.class, "url");
    public static final Property<LinkDeleted> shorturl = new Property<LinkDeleted>(__INSTANCE, 4, 5, String.class, "shorturl");
    public static final Property<LinkDeleted> title = new Property<LinkDeleted>(__INSTANCE, 5, 6, String.class, "title");
    public static final Property<LinkDeleted> description = new Property<LinkDeleted>(__INSTANCE, 6, 7, String.class, "description");
    /**
     * The List field is stored as a String column and converted both ways by Link.ListConverter,
     * the same converter Link_ uses for its tags.
     */
    public static final Property<LinkDeleted> tags = new Property<LinkDeleted>(__INSTANCE, 7, 8, String.class, "tags", false, "tags", Link.ListConverter.class, List.class);
    public static final Property<LinkDeleted> privateStatus = new Property<LinkDeleted>(__INSTANCE, 8, 9, boolean.class, "privateStatus");
    public static final Property<LinkDeleted> created = new Property<LinkDeleted>(__INSTANCE, 9, 10, Date.class, "created");
    public static final Property<LinkDeleted> updated = new Property<LinkDeleted>(__INSTANCE, 10, 11, Date.class, "updated");
    public static final Property<LinkDeleted> status = new Property<LinkDeleted>(__INSTANCE, 11, 12, int.class, "status");
    public static final Property<LinkDeleted> errorMsg = new Property<LinkDeleted>(__INSTANCE, 12, 13, String.class, "errorMsg");
    /**
     * The array order follows the ordinals 0 to 12 given to each Property.
     */
    public static final Property<LinkDeleted>[] __ALL_PROPERTIES = new Property[] { internalId, deleteddate, id, url, shorturl, title, description, tags, privateStatus, created, updated, status, errorMsg };

    public static final Property<LinkDeleted> __ID_PROPERTY = internalId;

    @Override
    public Property<LinkDeleted>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LinkDeleted> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LinkDeleted> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LinkDeleted> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<LinkDeleted> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final class LinkDeletedIdGetter implements IdGetter<LinkDeleted> {
        public long getId(LinkDeleted object) {
            // Reads internalId, matching __ID_PROPERTY, so the store keys rows by internalId
            // rather than by the id value.
            return object.getInternalId();
        }
    }

    public static final CursorFactory<LinkDeleted> __CURSOR_FACTORY = new LinkDeletedCursor.Factory();
}
