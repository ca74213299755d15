/*
 * Writes Tag objects into the store. put sends the title and count, with their model property ids
 * from Tag_, to the native cursor, then stores the returned id back into the entity.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class TagCursor extends Cursor<Tag> {
    private static final Tag_.TagIdGetter ID_GETTER = Tag_.__ID_GETTER;

    /**
     * Property ids are read once from Tag_; under the model these are 2 for title and 3 for count.
     */
    private static final int __ID_title = Tag_.title.id;
    private static final int __ID_count = Tag_.count.id;

    public TagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Tag_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Tag entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Tag entity) {
        String title = entity.getTitle();
        // A null title is sent with property id 0, so no value is written for it; otherwise the
        // title goes with __ID_title.
        int __idTitle = title != null ? __ID_title : 0;

        long __id = Cursor.collect313311(this.cursor, entity.getId(), 3, __idTitle, __idTitle != 0 ? title : null, 0, null, 0, null, 0, null, __ID_count, entity.getCount(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The store's id is copied back, so a later put of the same object updates the row instead
        // of inserting a new one.
        entity.setId(__id);
        return __id;
    }

    public static final class Factory implements CursorFactory<Tag> {
        @Override
        public Cursor<Tag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TagCursor(tx, cursor, boxStore);
        }
    }
}
