package unnamed;

import eu.galsano.stakali.App;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.model.objectbox.LinkContent_;

import io.objectbox.Box;

import java.util.ArrayList;

/**
 * The LinkContent box: a link's fetched preview and article, found by the link's URL.
 */
public final class DatabaseHolder {
    public static final DatabaseHolder instance = new DatabaseHolder();

    public static DatabaseHolder getInstance() {
        return instance;
    }

    public static Box<LinkContent> getBox() {
        return App.instance.boxStore.boxFor(LinkContent.class);
    }

    /**
     * The stored content for url, or null.
     */
    public static LinkContent findByUrl(String url) {
        return getBox().query(LinkContent_.url.equal(url)).build().findFirst();
    }

    /**
     * The stored content for url, or a new empty one when none is stored yet.
     */
    public static LinkContent getContent(String url) {
        LinkContent content = findByUrl(url);
        return content != null ? content : new LinkContent(url);
    }

    /**
     * Stores content in place of any stored content of the same URL.
     */
    public static void save(LinkContent content) {
        LinkContent stored = findByUrl(content.getUrl());
        if (stored != null) {
            content.setId(stored.getId());
        }
        getBox().put(content);
    }

    /**
     * Records a failed fetch for url.
     */
    public static void markFailed(String url) {
        LinkContent content = findByUrl(url);
        if (content == null) {
            content = new LinkContent(url);
        }
        content.fetchError();
        getBox().put(content);
    }

    public static void clear() {
        getBox().removeAll();
    }

    public final ArrayList<LinkContent> getLinkContents() {
        return new ArrayList<>(getBox().getAll());
    }
}
