/*
 * Describes the LinkContent entity to ObjectBox: its database name, its entity id, and each
 * property's position, id, Java type and name. It also supplies the id getter and the cursor
 * factory. LinkContentCursor reads each property's id from these Property constants and writes
 * values under them. The static fields initialise in the order they are written, so __INSTANCE is
 * set before the Property constants that receive it.
 */
package eu.galsano.stakali.model.objectbox;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

/**
 * Properties for entity {@link LinkContent}.
 */
public final class LinkContent_ implements EntityInfo<LinkContent> {

    public static final String __DB_NAME = "LinkContent";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "LinkContent";
    public static final Class<LinkContent> __ENTITY_CLASS = LinkContent.class;
    /**
     * The factory is a nested class, so creating it here does not require a LinkContentCursor to
     * exist yet.
     */
    public static final CursorFactory<LinkContent> __CURSOR_FACTORY = new LinkContentCursor.Factory();
    static final LinkContentIdGetter __ID_GETTER = new LinkContentIdGetter();
    /**
     * Must stay above the Property fields. Java runs static initialisers in textual order, so
     * moving this line down would hand null to every Property constructor.
     */
    public static final LinkContent_ __INSTANCE = new LinkContent_();
    /**
     * The sixth argument, true, marks id as the id property, matching __ID_PROPERTY below.
     */
    public static final Property<LinkContent> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The second argument is the position, 0 to 14, matching the order in __ALL_PROPERTIES. The
     * third argument is the property id that the cursor copies through .id.
     */
    public static final Property<LinkContent> url = new Property<>(__INSTANCE, 1, 2, String.class, "url");
    public static final Property<LinkContent> domain = new Property<>(__INSTANCE, 2, 3, String.class, "domain");
    public static final Property<LinkContent> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");
    public static final Property<LinkContent> description = new Property<>(__INSTANCE, 4, 5, String.class, "description");
    public static final Property<LinkContent> article = new Property<>(__INSTANCE, 5, 6, String.class, "article");
    public static final Property<LinkContent> favicon = new Property<>(__INSTANCE, 6, 7, String.class, "favicon");
    public static final Property<LinkContent> image = new Property<>(__INSTANCE, 7, 8, String.class, "image");
    public static final Property<LinkContent> totalReadingTimeSeconds = new Property<>(__INSTANCE, 8, 9, int.class, "totalReadingTimeSeconds");
    public static final Property<LinkContent> status = new Property<>(__INSTANCE, 9, 10, int.class, "status");
    public static final Property<LinkContent> fetchCount = new Property<>(__INSTANCE, 10, 11, int.class, "fetchCount");
    public static final Property<LinkContent> lastErrorDateTime = new Property<>(__INSTANCE, 11, 12, Date.class, "lastErrorDateTime");
    public static final Property<LinkContent> updated = new Property<>(__INSTANCE, 12, 13, Date.class, "updated");
    /**
     * The ids are not contiguous. After 13 comes 15 here and then 18 for articleStatus, so a
     * property id cannot be derived from its position.
     */
    public static final Property<LinkContent> hideImg = new Property<>(__INSTANCE, 13, 15, boolean.class, "hideImg");
    public static final Property<LinkContent> articleStatus = new Property<>(__INSTANCE, 14, 18, int.class, "articleStatus");

    /**
     * Lists the Property objects in the same order as their position arguments. Because Java
     * arrays are mutable and this one is shared, any caller that changes it changes it for
     * everyone.
     */
    public final static Property<LinkContent>[] __ALL_PROPERTIES = new Property[]{
            id,
            url,
            domain,
            title,
            description,
            article,
            favicon,
            image,
            totalReadingTimeSeconds,
            status,
            fetchCount,
            lastErrorDateTime,
            updated,
            hideImg,
            articleStatus
    };

    public final static Property<LinkContent> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LinkContent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<LinkContent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<LinkContent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LinkContent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LinkContent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id directly from the entity. LinkContentCursor uses this same getter instance, so
     * the two never disagree.
     */
    public static final class LinkContentIdGetter implements IdGetter<LinkContent> {
        @Override
        public long getId(LinkContent object) {
            return object.getId();
        }
    }
}
