/*
 * Persisted History record that holds an event label (one of the CREATED, UPDATED, DELETED or
 * SETTINGS strings), a timestamp and fetch bookkeeping made of status, fetchCount and
 * lastErrorDateTime. fetchError records a failure, and isPending decides whether the record is
 * due. When status is PENDING and an error time is recorded, isPending waits until that error is
 * at least six whole minutes old.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@Entity
public class History implements Serializable
{
    public static final String CREATED = "CREATED";
    public static final String UPDATED = "UPDATED";
    public static final String DELETED = "DELETED";
    public static final String SETTINGS = "SETTINGS";

    /**
     * Status codes stored in status. ERROR is private, so outside code sees it only as a number
     * from getStatus and reaches it through fetchError.
     */
    public static final int PENDING = 1;
    public static final int COMPLETED = 2;
    private static final int ERROR = 3;

    /**
     * Key used by the store. HistoryCursor writes the key it gets back into this field after each
     * put.
     */
    @Id(assignable = true)
    private long internalId;

    private Integer id;

    private String event;
    private Date datetime;
    private int status = PENDING;
    private int fetchCount = 0;
    private Date lastErrorDateTime = null;

    /**
     * Counts the failure, moves status to ERROR and stamps the time. While status is ERROR,
     * isPending returns false, so the stamp matters only once status is set back to PENDING.
     */
    public void fetchError()
    {
        ++fetchCount;
        status = ERROR;
        lastErrorDateTime = new Date();
    }

    /* Getters */

    public Date getDatetime()
    {
        return datetime;
    }

    public String getEvent()
    {
        return event;
    }

    public int getFetchCount()
    {
        return fetchCount;
    }

    public Integer getId()
    {
        return id;
    }

    public long getInternalId()
    {
        return internalId;
    }

    public Date getLastErrorDateTime()
    {
        return lastErrorDateTime;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Pending means status is PENDING and either no error is recorded or the last one is old
     * enough. toMinutes truncates, so an error 5 min 59 s ago gives 5 and false, while 6 min gives
     * 6 and true. A clock set back gives a negative value and false.
     */
    public boolean isPending()
    {
        if (status == PENDING)
        {
            if (lastErrorDateTime == null)
                return true;
            else
            {
                Date now = new Date();
                long diffInMillisec = now.getTime() - lastErrorDateTime.getTime();
                long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillisec);
                return minutes > 5;
            }
        }
        return false;
    }

    /* Setters */
    public void setDatetime(Date datetime)
    {
        this.datetime = datetime;
    }

    public void setEvent(String event)
    {
        this.event = event;
    }

    public void setFetchCount(int fetchCount)
    {
        this.fetchCount = fetchCount;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public void setInternalId(long internalId)
    {
        this.internalId = internalId;
    }

    public void setLastErrorDateTime(Date lastErrorDateTime)
    {
        this.lastErrorDateTime = lastErrorDateTime;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        return "History{" +
                "internalId=" + internalId +
                ", id=" + id +
                ", event='" + event + '\'' +
                ", datetime=" + datetime +
                ", status=" + status +
                ", fetchCount=" + fetchCount +
                ", lastErrorDateTime=" + lastErrorDateTime +
                '}';
    }
}
