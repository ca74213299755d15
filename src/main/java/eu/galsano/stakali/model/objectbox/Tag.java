/*
 * Holds one tag title and its count as an ObjectBox entity. Its id stays 0 until TagCursor.put
 * stores the id the store returns. TagCursor reads and writes the fields through the getters and
 * setters.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.annotation.Entity;

@Entity
public class Tag {

    private long id;
    private String title;
    private long count;

    public Tag() {
    }

    public Tag(String title) {
        this.title = title;
        // A tag created with only a title starts with a count of one.
        count = 1;
    }

    public Tag(String title, long cnt) {
        this.title = title;
        count = cnt;
    }

    public Tag(long id, String tag, long cnt) {
        this.id = id;
        title = tag;
        count = cnt;
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode use title and count but not id. For example, two tags titled "java"
        // with count 2 and ids 1 and 5 are equal and hash alike.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tag tag = (Tag) o;
        if (count != tag.count) return false;
        return title != null ? title.equals(tag.title) : tag.title == null;

    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (int) (count ^ (count >>> 32));
        return result;
    }

    public long getCount() {
        return count;
    }
    public long getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }

    public void setCount(long count) {
        this.count = count;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
