/*
 * Persisted bookmark or note with a URL, title and description, tags, a privacy flag, timestamps,
 * and a sync status (SYNCED, UNSYNCED, UPDATED, ERROR, CONFLICT) with an error message. The
 * no-argument constructor starts as SYNCED. Constructors built from posted data or separate fields
 * start as UNSYNCED, and the LinkDeleted copy starts as SYNCED. @Expose marks fields for Gson's
 * expose filtering, and privateStatus maps to the JSON name "private". ListConverter stores the
 * tag list as one string joined by TAG_DELIMITER and splits it again on read.
 */
package eu.galsano.stakali.model.objectbox;

import eu.galsano.stakali.model.json.LinkToPost;

import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.HistoryManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class Link implements Serializable
{
    /**
     * Sync status codes kept in status. They are plain ints, so setStatus accepts any value, not
     * just these five.
     */
    public static final int SYNCED = 1;
    public static final int UNSYNCED = 2;
    public static final int UPDATED = 3;
    public static final int ERROR = 4;
    public static final int CONFLICT = 5;

    /**
     * Used by ListConverter both to join tags on write and to split them on read, so a tag
     * containing it cannot round-trip intact.
     */
    public static final String TAG_DELIMITER = ";";

    private long id;
    @Expose private String url;
    @Expose private String shorturl;
    @Expose private String title;
    @Expose private String description;
    /**
     * Mapped to the JSON name "private", which cannot be a Java field name because it is a
     * keyword.
     */
    private @SerializedName("private") boolean privateStatus;
    private List<String> tags;
    private Date created;
    private Date updated;
    /**
     * errorMsg below is the only field left out of equals and hashCode.
     */
    private int status;
    private String errorMsg;

    public Link()
    {
        status = SYNCED;
    }

    /**
     * Compares every field except errorMsg, so two copies of one link in different sync states are
     * unequal. hashCode uses the same fields, which keeps the two consistent.
     */
    @Override public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Link link = (Link) o;

        if (id != link.id) return false;
        if (privateStatus != link.privateStatus) return false;
        if (status != link.status) return false;
        if (url != null ? !url.equals(link.url) : link.url != null) return false;
        if (shorturl != null ? !shorturl.equals(link.shorturl) : link.shorturl != null)
            return false;
        if (title != null ? !title.equals(link.title) : link.title != null) return false;
        if (description != null ? !description.equals(link.description) : link.description != null)
            return false;
        if (tags != null ? !tags.equals(link.tags) : link.tags != null) return false;
        if (created != null ? !created.equals(link.created) : link.created != null)
            return false;
        return updated != null ? updated.equals(link.updated) : link.updated == null;
    }

    public Date getCreated()
    {
        return created;
    }

    public String getDescription()
    {
        return description;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public long getId()
    {
        return id;
    }

    /**
     * Sort key: the URL in bookmark mode, otherwise title and description joined when notes sort
     * by title, otherwise the description alone. Joining uses string concatenation, so title "A"
     * with description "b" gives "Ab", and a null title gives "nullb".
     */
    public String getKey(boolean bookmarkMode, boolean sortNotesByTitle)
    {
        if (bookmarkMode)
            return url;
        else if (sortNotesByTitle)
            return title + description;
        else
            return description;
    }

    public String getShorturl()
    {
        return shorturl;
    }

    public int getStatus()
    {
        return status;
    }

    public List<String> getTags()
    {
        return tags;
    }

    public String getTitle()
    {
        return title;
    }

    public Date getUpdated()
    {
        return updated;
    }

    public String getUrl()
    {
        return url;
    }

    @Override public int hashCode()
    {
        // Folds the 64-bit id into an int by XORing its high and low halves, then mixes in the
        // other fields with the usual multiply-by-31 step.
        int result = (int) (id ^ (id >>> 32));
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

    public boolean isPrivateStatus()
    {
        return privateStatus;
    }

    /* Setters */

    public void setCreated(Date created)
    {
        this.created = created;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setPrivateStatus(boolean privateStatus)
    {
        this.privateStatus = privateStatus;
    }

    public void setShorturl(String shorturl)
    {
        this.shorturl = shorturl;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setTags(List<String> tags)
    {
        this.tags = tags;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUpdated(Date updated)
    {
        this.updated = updated;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    @Override public String toString()
    {
        return "Link{" +
                "id=" + id +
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

    /* Constructors */

    public Link(Long id, LinkToPost link)
    {
        // The Long id is unboxed here, so a null id throws NullPointerException.
        this.id = id;
        this.url = link.getUrl();
        // In every constructor that takes arguments, shorturl and errorMsg start as empty strings,
        // not null; only the LinkDeleted copy takes shorturl from its source instead.
        this.shorturl = "";
        this.title = link.getTitle();
        this.description = link.getDescription();
        this.tags = link.getTags();
        this.privateStatus = link.isPrivateStatus();
        this.created = new Date();
        this.updated = new Date();
        this.status = UNSYNCED;
        this.errorMsg = "";
    }

    /**
     * Builds an unsynced link from separate fields, with both timestamps set to now.
     */
    public Link(long id, String url, String title, String description, boolean privateStatus,
            List<String> tags)
    {
        this.url = url;
        this.shorturl = "";
        this.title = title;
        this.description = description;
        this.privateStatus = privateStatus;
        this.tags = tags;
        // An empty or null title is replaced by the URL. If the URL is also null, the title stays
        // null.
        if (title == null || title.length() == 0) this.title = this.url;
        this.created = new Date();
        this.updated = new Date();
        this.id = id;
        this.status = UNSYNCED;
        this.errorMsg = "";
    }

    /**
     * Takes the caller's timestamps as given and leaves the description empty.
     */
    public Link(long id, String url, String title, Date created, Date updated,
            List<String> tags, boolean privateStatus)
    {
        this.url = url;
        this.shorturl = "";
        this.title = title;
        this.description = "";
        this.tags = tags;
        this.privateStatus = privateStatus;
        this.created = created;
        this.updated = updated;
        this.id = id;
        this.status = UNSYNCED;
        this.errorMsg = "";
    }

    /**
     * Like the first constructor, but takes its id from HistoryManager.generateId instead of the
     * caller.
     */
    public Link(LinkToPost linkToPost)
    {
        this.url = linkToPost.getUrl();
        this.shorturl = "";
        this.title = linkToPost.getTitle();
        this.description = linkToPost.getDescription();
        this.tags = linkToPost.getTags();
        this.privateStatus = linkToPost.isPrivateStatus();
        this.created = new Date();
        this.updated = new Date();
        this.id = HistoryManager.generateId();
        this.status = UNSYNCED;
        this.errorMsg = "";
    }

    /**
     * Copies every stored field from a LinkDeleted, keeping its id and timestamps, and marks the
     * result SYNCED with an empty error message.
     */
    public Link(LinkDeleted linkDeleted)
    {
        this.id = linkDeleted.getId();
        this.url = linkDeleted.getUrl();
        this.shorturl = linkDeleted.getShorturl();
        this.title = linkDeleted.getTitle();
        this.description = linkDeleted.getDescription();
        this.tags = linkDeleted.getTags();
        this.privateStatus = linkDeleted.isPrivateStatus();
        this.created = linkDeleted.getCreated();
        this.updated = linkDeleted.getUpdated();
        this.status = SYNCED;
        this.errorMsg = "";
    }

    /**
     * Converts the tag list to and from one string separated by TAG_DELIMITER. null stays null in
     * both directions.
     */
    public static class ListConverter implements PropertyConverter<List<String>, String>
    {
        @Override public List<String> convertToEntityProperty(String databaseValue)
        {
            if (databaseValue == null)
            {
                return null;
            }
            // split drops trailing empty strings, so "a;b;" reads back as [a, b]. An empty list is
            // stored as "" and reads back as an empty list. A tag containing ";" comes back as
            // separate tags. Arrays.asList returns a fixed-size list, so add or remove throws
            // UnsupportedOperationException.
            return databaseValue.isEmpty() ? new ArrayList<String>() : Arrays.asList(databaseValue.split(TAG_DELIMITER));
        }

        @Override public String convertToDatabaseValue(List<String> entityProperty)
        {
            if (entityProperty == null)
            {
                return null;
            }
            // Each tag is followed by the delimiter, so [a, b] becomes "a;b;" and an empty list
            // becomes "". The trailing delimiter is dropped again by split on read.
            StringBuilder sb = new StringBuilder();
            for (String link : entityProperty)
            {
                sb.append(link);
                sb.append(TAG_DELIMITER);
            }
            return sb.toString();
        }
    }
}
