/*
 * Writes LinkDeleted records to the ObjectBox store in three collect calls. The first, flagged
 * PUT_FLAG_FIRST, carries the four string fields. The second carries tags, the error message, the
 * deletion time, the copied Link id, the created time, status and the private flag. The last,
 * flagged PUT_FLAG_COMPLETE, carries updated and uses internalId as the store key. Tags pass
 * through Link.ListConverter, the same converter used for Link.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;
import java.util.List;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link LinkDeleted}.
 */
public final class LinkDeletedCursor extends Cursor<LinkDeleted> {
    private final static LinkDeleted_.LinkDeletedIdGetter ID_GETTER = LinkDeleted_.__ID_GETTER;

    private final static int __ID_deleteddate = LinkDeleted_.deleteddate.id;
    private final static int __ID_id = LinkDeleted_.id.id;
    private final static int __ID_url = LinkDeleted_.url.id;
    private final static int __ID_shorturl = LinkDeleted_.shorturl.id;
    private final static int __ID_title = LinkDeleted_.title.id;
    private final static int __ID_description = LinkDeleted_.description.id;
    private final static int __ID_tags = LinkDeleted_.tags.id;
    private final static int __ID_privateStatus = LinkDeleted_.privateStatus.id;
    private final static int __ID_created = LinkDeleted_.created.id;
    private final static int __ID_updated = LinkDeleted_.updated.id;
    private final static int __ID_status = LinkDeleted_.status.id;
    private final static int __ID_errorMsg = LinkDeleted_.errorMsg.id;

    /**
     * Uses Link's list converter, so tags are stored in the same form for both entities.
     */
    private final Link.ListConverter tagsConverter = new Link.ListConverter();

    public LinkDeletedCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LinkDeleted_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LinkDeleted entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(LinkDeleted entity) {
        String url = entity.getUrl();
        int __id2 = url != null ? __ID_url : 0;
        String shorturl = entity.getShorturl();
        int __id3 = shorturl != null ? __ID_shorturl : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id5 = description != null ? __ID_description : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, url, __id3, shorturl, __id4, title, __id5, description);

        List<String> tags = entity.getTags();
        int __id6 = tags != null ? __ID_tags : 0;
        String errorMsg = entity.getErrorMsg();
        int __id11 = errorMsg != null ? __ID_errorMsg : 0;
        Date created = entity.getCreated();
        int __id8 = created != null ? __ID_created : 0;

        // deleteddate and the copied id are always written, since they are primitives. created is
        // written as epoch milliseconds, or skipped with id 0 when null. So the stored deletion
        // time is in seconds while created is in milliseconds.
        collect313311(cursor, 0, 0,
                __id6, __id6 != 0 ? tagsConverter.convertToDatabaseValue(tags) : null, __id11, errorMsg, 0, null,
                0, null, __ID_deleteddate, entity.getDeleteddate(), __ID_id, entity.getId(),
                __id8, __id8 != 0 ? created.getTime() : 0, __ID_status, entity.getStatus(),
                __ID_privateStatus, entity.isPrivateStatus() ? 1 : 0, 0, 0, 0, 0, 0, 0);

        Date updated = entity.getUpdated();
        int __id9 = updated != null ? __ID_updated : 0;

        // The store key passed here is internalId, not the copied Link id, and the result becomes
        // the new internalId.
        long __assignedId = collect004000(cursor, entity.getInternalId(), PUT_FLAG_COMPLETE,
                __id9, __id9 != 0 ? updated.getTime() : 0, 0, 0, 0, 0,
                0, 0);

        entity.setInternalId(__assignedId);

        return __assignedId;
    }

    /**
     * Builds a LinkDeletedCursor for a transaction's native cursor handle.
     */
    public static final class Factory implements CursorFactory<LinkDeleted> {
        @Override
        public Cursor<LinkDeleted> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LinkDeletedCursor(tx, cursor, boxStore);
        }
    }

}
