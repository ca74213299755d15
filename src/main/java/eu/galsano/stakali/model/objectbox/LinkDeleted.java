/*
 * Holds a snapshot of a Link taken when it is deleted, together with a deletion time in epoch
 * seconds and a sync status. The store key is internalId, which LinkDeletedCursor fills in after a
 * put. The Link's own id is kept as an ordinary field. equals and hashCode compare the copied link
 * data and the deletion time, but not internalId or errorMsg. So two records saved with different
 * store keys can still be equal.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.FieldMarker;

@Entity
public class LinkDeleted implements Serializable {

    /**
     * Both the delimiter and the three status codes are public constants. The second constructor
     * picks SYNCED or UNSYNCED by itself.
     */
    public static final String TAG_DELIMITER = ";";
    public static final int SYNCED = 1;
    public static final int UNSYNCED = 2;
    public static final int ERROR = 3;

    /**
     * Set by LinkDeletedCursor.put to the id the store returns. It is separate from id, which is
     * copied from the Link.
     */
    private long internalId;

    private long id;

    @FieldMarker
    private String url;
    @FieldMarker
    private String shorturl;
    @FieldMarker
    private String title;    // page title
    @FieldMarker
    private String description;

    private List<String> tags;
    /**
     * Gson reads and writes this field under the JSON name "private".
     */
    @SerializedName("private")
    private boolean privateStatus;

    private Date created;
    private Date updated;
    @FieldMarker
    private long deleteddate;

    private int status;  // synced 1, !synced 2, errored 3
    private String errorMsg;

    public LinkDeleted() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinkDeleted that = (LinkDeleted) o;

        if (deleteddate != that.deleteddate) return false;
        if (id != that.id) return false;
        if (privateStatus != that.privateStatus) return false;
        if (status != that.status) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (shorturl != null ? !shorturl.equals(that.shorturl) : that.shorturl != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
        if (created != null ? !created.equals(that.created) : that.created != null) return false;
        return updated != null ? updated.equals(that.updated) : that.updated == null;
    }

    public Date getCreated() {
        return created;
    }

    public long getDeleteddate() {
        return deleteddate;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getId() {
        return id;
    }

    public long getInternalId() {
        return internalId;
    }

    public String getShorturl() {
        return shorturl;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public Date getUpdated() {
        return updated;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        int result = (int) (deleteddate ^ (deleteddate >>> 32));
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (shorturl != null ? shorturl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (privateStatus ? 1 : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        result = 31 * result + status;
        return result;
    }

    public boolean isPrivateStatus() {
        return privateStatus;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setDeleteddate(long deleteddate) {
        this.deleteddate = deleteddate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInternalId(long internalId) {
        this.internalId = internalId;
    }

    public void setPrivateStatus(boolean privateStatus) {
        this.privateStatus = privateStatus;
    }

    public void setShorturl(String shorturl) {
        this.shorturl = shorturl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "LinkDeleted{" +
                "internalId=" + internalId +
                ", deleteddate=" + deleteddate +
                ", id=" + id +
                ", url='" + url + '\'' +
                ", shorturl='" + shorturl + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", tags=" + tags +
                ", privateStatus=" + privateStatus +
                ", created=" + created +
                ", updated=" + updated +
                ", status=" + status +
                ", errorMsg=" + errorMsg +
                '}';
    }

    /**
     * Copies the Link's fields by reference, so the tags list is shared with the Link rather than
     * copied.
     */
    public LinkDeleted(Link l, int status) {
        id = l.getId();
        url = l.getUrl();
        shorturl = l.getShorturl();
        title = l.getTitle();
        description = l.getDescription();
        tags = l.getTags();
        privateStatus = l.isPrivateStatus();
        created = l.getCreated();
        updated = l.getUpdated();
        // Integer division drops the milliseconds, for example 1234567 ms becomes 1234 s.
        deleteddate = System.currentTimeMillis() / 1000L;
        this.status = status;
        errorMsg = l.getErrorMsg();
    }

    /**
     * Same copy as the two-argument constructor, but the status is chosen from the Link id instead
     * of passed in.
     */
    public LinkDeleted(Link l) {
        id = l.getId();
        url = l.getUrl();
        shorturl = l.getShorturl();
        title = l.getTitle();
        description = l.getDescription();
        tags = l.getTags();
        privateStatus = l.isPrivateStatus();
        created = l.getCreated();
        updated = l.getUpdated();
        deleteddate = System.currentTimeMillis() / 1000L;

        // The comparison is strict. id 2000000001 gives SYNCED, while id 2000000000 or anything
        // lower, including 0, gives UNSYNCED.
        if (id > 2000000000L) {
            status = LinkDeleted.SYNCED;
        } else {
            status = LinkDeleted.UNSYNCED;
        }
        errorMsg = l.getErrorMsg();
    }
}
