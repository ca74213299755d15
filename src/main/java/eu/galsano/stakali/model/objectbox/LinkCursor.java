/*
 * Writes Link objects to the ObjectBox store in two collect calls. The first call, flagged
 * PUT_FLAG_FIRST, carries the four string fields. The second, flagged PUT_FLAG_COMPLETE, carries
 * tags, the error message, both dates, status and the private flag, together with the entity id.
 * Tags pass through Link.ListConverter before they are written, and the id returned by the store
 * is set back on the entity.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;
import java.util.List;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link Link}.
 */
public final class LinkCursor extends Cursor<Link> {
    private final static Link_.LinkIdGetter ID_GETTER = Link_.__ID_GETTER;

    private final static int __ID_url = Link_.url.id;
    private final static int __ID_shorturl = Link_.shorturl.id;
    private final static int __ID_title = Link_.title.id;
    private final static int __ID_description = Link_.description.id;
    private final static int __ID_tags = Link_.tags.id;
    private final static int __ID_privateStatus = Link_.privateStatus.id;
    private final static int __ID_created = Link_.created.id;
    private final static int __ID_updated = Link_.updated.id;
    private final static int __ID_status = Link_.status.id;
    private final static int __ID_errorMsg = Link_.errorMsg.id;

    /**
     * Each cursor holds its own converter instance, which turns the tag list into the value stored
     * in the database.
     */
    private final Link.ListConverter tagsConverter = new Link.ListConverter();

    public LinkCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Link_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Link entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Link entity) {
        String url = entity.getUrl();
        int __id1 = url != null ? __ID_url : 0;
        String shorturl = entity.getShorturl();
        int __id2 = shorturl != null ? __ID_shorturl : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id4 = description != null ? __ID_description : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, url, __id2, shorturl, __id3, title, __id4, description);

        List<String> tags = entity.getTags();
        // A null tag list gets id 0, and the converter below runs only when the list is non-null,
        // so it is never given null from here.
        int __id5 = tags != null ? __ID_tags : 0;
        String errorMsg = entity.getErrorMsg();
        int __id10 = errorMsg != null ? __ID_errorMsg : 0;
        Date created = entity.getCreated();
        int __id7 = created != null ? __ID_created : 0;
        Date updated = entity.getUpdated();
        int __id8 = updated != null ? __ID_updated : 0;

        // Only two calls are needed here, so the second one both carries the entity id and
        // completes the put. Dates are stored as epoch milliseconds, and privateStatus is stored
        // as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, __id5 != 0 ? tagsConverter.convertToDatabaseValue(tags) : null, __id10, errorMsg, 0, null,
                0, null, __id7, __id7 != 0 ? created.getTime() : 0, __id8, __id8 != 0 ? updated.getTime() : 0,
                __ID_status, entity.getStatus(), __ID_privateStatus, entity.isPrivateStatus() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0);

        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<Link> {
        @Override
        public Cursor<Link> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LinkCursor(tx, cursor, boxStore);
        }
    }
}
