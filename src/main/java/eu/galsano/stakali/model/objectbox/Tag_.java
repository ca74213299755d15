/*
 * Describes the stored Tag entity to ObjectBox. The three Property constants carry ordinals 0 to 2
 * and model property ids 1 to 3. TagIdGetter reads the key from Tag.getId, and __CURSOR_FACTORY
 * creates the TagCursor that writes rows. MyObjectBox registers __INSTANCE, so entity id 11 and
 * these property ids must match buildEntityTag.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

/**
 * Properties for entity "Tag".
 */
public final class Tag_ implements EntityInfo<Tag> {
    public static final Class<Tag> __ENTITY_CLASS = Tag.class;
    public static final String __ENTITY_NAME = "Tag";
    public static final String __DB_NAME = "Tag";
    public static final int __ENTITY_ID = 11;
    static final TagIdGetter __ID_GETTER = new TagIdGetter();
    /**
     * Declared before the Property constants, which take it as their entity during static
     * initialization in textual order.
     */
    public static final Tag_ __INSTANCE = new Tag_();

    public static final Property<Tag> id = new Property<Tag>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * TagCursor caches this property's id, 2, for its put calls; the model gives title a hash
     * index.
     */
    public static final Property<Tag> title = new Property<Tag>(__INSTANCE, 1, 2, String.class, "title");
    public static final Property<Tag> count = new Property<Tag>(__INSTANCE, 2, 3, long.class, "count");
    public static final Property<Tag>[] __ALL_PROPERTIES = new Property[] { id, title, count };

    public static final Property<Tag> __ID_PROPERTY = id;

    public Property<Tag> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Tag>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Tag> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Tag> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Tag> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final class TagIdGetter implements IdGetter<Tag> {
        public long getId(Tag object) {
            return object.getId();
        }
    }

    /**
     * Declared last, and read only through getCursorFactory after class initialization has
     * finished.
     */
    public static final CursorFactory<Tag> __CURSOR_FACTORY = new TagCursor.Factory();


}
