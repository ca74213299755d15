/*
 * Describes the stored Link entity to ObjectBox. Static Property constants give each field an
 * ordinal, a model property id and a type, and the EntityInfo methods expose them together with
 * the id getter and LinkCursor's factory. MyObjectBox registers __INSTANCE, so the entity id 8 and
 * the property ids here must agree with buildEntityLink.
 */
package eu.galsano.stakali.model.objectbox;

import java.util.Date;
import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

/**
 * Properties for entity "Link".
 */
public final class Link_ implements EntityInfo<Link> {
    public static final Class<Link> __ENTITY_CLASS = Link.class;
    public static final String __ENTITY_NAME = "Link";
    public static final String __DB_NAME = "Link";
    public static final int __ENTITY_ID = 8;
    static final LinkIdGetter __ID_GETTER = new LinkIdGetter();
    /**
     * Created before the Property constants, which receive it as their entity, because static
     * fields initialize in textual order.
     */
    public static final Link_ __INSTANCE = new Link_();

    /**
     * Unlike in LinkDeleted, the id field itself is the key. The model marks it
     * ID_SELF_ASSIGNABLE, so a Link can be stored with an id the application sets.
     */
    public static final Property<Link> id = new Property<Link>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Link> url = new Property<Link>(__INSTANCE, 1, 2, String.class, "url");
    public static final Property<Link> shorturl = new Property<Link>(__INSTANCE, 2, 3, String.class, "shorturl");
    public static final Property<Link> title = new Property<Link>(__INSTANCE, 3, 4, String.class, "title");
    public static final Property<Link> description = new Property<Link>(__INSTANCE, 4, 5, String.class, "description");
    /**
     * Kept as a String column and exposed as a List through Link.ListConverter.
     */
    public static final Property<Link> tags = new Property<Link>(__INSTANCE, 5, 6, String.class, "tags", false, "tags", Link.ListConverter.class, List.class);
    public static final Property<Link> privateStatus = new Property<Link>(__INSTANCE, 6, 7, boolean.class, "privateStatus");
    public static final Property<Link> created = new Property<Link>(__INSTANCE, 7, 8, Date.class, "created");
    public static final Property<Link> updated = new Property<Link>(__INSTANCE, 8, 9, Date.class, "updated");
    public static final Property<Link> status = new Property<Link>(__INSTANCE, 9, 10, int.class, "status");
    /**
     * The model property id jumps from 10 to 13 while the ordinal stays at 10. Ids 11 and 12 are
     * not used by Link, and 13 matches both the errorMsg id and lastPropertyId in buildEntityLink.
     */
    public static final Property<Link> errorMsg = new Property<Link>(__INSTANCE, 10, 13, String.class, "errorMsg");
    public static final Property<Link>[] __ALL_PROPERTIES = new Property[] { id, url, shorturl, title, description, tags, privateStatus, created, updated, status, errorMsg };

    public static final Property<Link> __ID_PROPERTY = id;

    public Property<Link> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Link>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Link> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Link> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Link> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final class LinkIdGetter implements IdGetter<Link> {
        public long getId(Link object) {
            // Returns the same field that __ID_PROPERTY names, so lookups and puts agree on the
            // key.
            return object.getId();
        }
    }

    public static final CursorFactory<Link> __CURSOR_FACTORY = new LinkCursor.Factory();
}
