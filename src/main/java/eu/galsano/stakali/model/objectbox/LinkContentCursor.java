/*
 * Maps a LinkContent object to a native ObjectBox cursor so it can be written to the store. put
 * reads every property through the entity's getters and passes them in three collect calls. The
 * first call carries four strings and is flagged PUT_FLAG_FIRST, the middle call carries flag 0,
 * and the last call carries PUT_FLAG_COMPLETE and the entity's id. The property ids it uses are
 * copied from LinkContent_ when the class loads. The Factory lets LinkContent_ create these
 * cursors for a transaction.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link LinkContent}.
 */
public final class LinkContentCursor extends Cursor<LinkContent> {
    /**
     * Reuses the single id getter held by LinkContent_, so reading an id here and through the
     * entity info gives the same result.
     */
    private final static LinkContent_.LinkContentIdGetter ID_GETTER = LinkContent_.__ID_GETTER;

    /**
     * Each constant is the property id that LinkContent_ passes as the third Property argument,
     * for example 2 for url.
     */
    private final static int __ID_url = LinkContent_.url.id;
    private final static int __ID_domain = LinkContent_.domain.id;
    private final static int __ID_title = LinkContent_.title.id;
    private final static int __ID_description = LinkContent_.description.id;
    private final static int __ID_article = LinkContent_.article.id;
    private final static int __ID_favicon = LinkContent_.favicon.id;
    private final static int __ID_image = LinkContent_.image.id;
    private final static int __ID_totalReadingTimeSeconds = LinkContent_.totalReadingTimeSeconds.id;
    private final static int __ID_status = LinkContent_.status.id;
    private final static int __ID_fetchCount = LinkContent_.fetchCount.id;
    private final static int __ID_lastErrorDateTime = LinkContent_.lastErrorDateTime.id;
    private final static int __ID_updated = LinkContent_.updated.id;
    private final static int __ID_hideImg = LinkContent_.hideImg.id;
    private final static int __ID_articleStatus = LinkContent_.articleStatus.id;

    public LinkContentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LinkContent_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LinkContent entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes one entity and returns its stored id. The three collect calls must stay in this
     * order: the one flagged PUT_FLAG_FIRST comes first and the one flagged PUT_FLAG_COMPLETE
     * comes last.
     */
    @Override
    public final long put(LinkContent entity) {
        String url = entity.getUrl();
        // A null value gets property id 0 instead of its real id, so that slot carries no value.
        // The same pattern applies to every nullable field below.
        int __id1 = url != null ? __ID_url : 0;
        String domain = entity.getDomain();
        int __id2 = domain != null ? __ID_domain : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id4 = description != null ? __ID_description : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, url, __id2, domain, __id3, title, __id4, description);

        String article = entity.getArticle();
        int __id5 = article != null ? __ID_article : 0;
        String favicon = entity.getFavicon();
        int __id6 = favicon != null ? __ID_favicon : 0;
        String image = entity.getImage();
        int __id7 = image != null ? __ID_image : 0;
        Date lastErrorDateTime = entity.getLastErrorDateTime();
        int __id11 = lastErrorDateTime != null ? __ID_lastErrorDateTime : 0;
        Date updated = entity.getUpdated();
        int __id12 = updated != null ? __ID_updated : 0;

        // Dates go in as epoch milliseconds from getTime(), or as 0 when null. The fourth string
        // slot and the trailing long and int slots are filled with 0 or null because nothing is
        // put in them.
        collect313311(cursor, 0, 0,
                __id5, article, __id6, favicon, __id7, image, 0, null,
                __id11, __id11 != 0 ? lastErrorDateTime.getTime() : 0, __id12, __id12 != 0 ? updated.getTime() : 0,
                __ID_totalReadingTimeSeconds, entity.getTotalReadingTimeSeconds(), __ID_status, entity.getStatus(),
                __ID_fetchCount, entity.getFetchCount(), __ID_articleStatus, entity.getArticleStatus(),
                0, 0, 0, 0);

        // Only this final call receives the entity's current id, and its result is the id the put
        // returns.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_hideImg, entity.isHideImg() ? 1 : 0,
                0, 0, 0, 0,
                0, 0);

        // Stores the result back on the caller's object, so it holds the same id the method
        // returns.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Builds a LinkContentCursor around the native cursor handle that the store supplies for a
     * transaction.
     */
    public static final class Factory implements CursorFactory<LinkContent> {
        @Override
        public Cursor<LinkContent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LinkContentCursor(tx, cursor, boxStore);
        }
    }
}
