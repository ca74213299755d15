/*
 * Persisted content fetched for one URL: page metadata, article text, reading time and an
 * image-hiding flag, plus fetch bookkeeping. status moves between PENDING, COMPLETED and a private
 * ERROR code. fetchError keeps a failed fetch PENDING for retry until more than three attempts,
 * and isPending then holds off each retry until at least six whole minutes after the last error.
 * The update overloads store fetched data, mark the record COMPLETED and clear the error time.
 * articleStatus separately records what kind of article text was found.
 */
package eu.galsano.stakali.model.objectbox;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.google.gson.annotations.Expose;

@Entity
public class LinkContent
{
    /**
     * Marked assignable, so the store accepts an id set through setId.
     */
    @Id(assignable = true)
    private long id;

    // Link details
    private String url;
    @Expose private String domain;
    @Expose private String title;
    @Expose private String description;
    private String article;
    @Expose private String favicon;
    @Expose private String image;
    private int totalReadingTimeSeconds;

    private boolean hideImg = false;
    /**
     * Counts fetch attempts, successful or failed: fetchError and each update overload increment
     * it.
     */
    private int fetchCount;
    private int status;
    private Date updated;
    private Date lastErrorDateTime;
    /**
     * Records what kind of article text was found, using the ARTICLE_STATUS codes below.
     */
    private int articleStatus = ARTICLE_STATUS_NO_DATA;

    /**
     * ERROR is private, so callers observe it only as a status for which neither isPending nor
     * isCompleted is true.
     */
    private static final int ERROR = 3;
    public static final int PENDING = 1;
    public static final int COMPLETED = 2;

    public static final int ARTICLE_STATUS_ARTICLE_FOUND = 0;
    public static final int ARTICLE_STATUS_ARTICLE_NOT_FOUND = 1;
    public static final int ARTICLE_STATUS_ARTICLE_NOT_FOUND_REPLACE_WITH_FULL_PAGE = 2;
    public static final int ARTICLE_STATUS_FULL_PAGE_FOUND = 3;
    public static final int ARTICLE_STATUS_NO_DATA = -1;

    /**
     * Only updated is set here. status stays 0, which matches neither PENDING nor COMPLETED, so
     * isPending and isCompleted both return false until status is set.
     */
    public LinkContent()
    {
        this.updated = new Date();
    }

    /**
     * Compares only the fetched content fields, not id, status, fetchCount, dates, hideImg or
     * articleStatus. Two records holding the same page content are therefore equal whatever their
     * fetch state, and hashCode covers the same fields.
     */
    @Override public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinkContent content = (LinkContent) o;

        if (totalReadingTimeSeconds != content.totalReadingTimeSeconds) return false;
        if (url != null ? !url.equals(content.url) : content.url != null) return false;
        if (domain != null ? !domain.equals(content.domain) : content.domain != null)
            return false;
        if (title != null ? !title.equals(content.title) : content.title != null) return false;
        if (description != null ? !description.equals(content.description) : content.description != null)
            return false;
        if (article != null ? !article.equals(content.article) : content.article != null)
            return false;
        if (favicon != null ? !favicon.equals(content.favicon) : content.favicon != null)
            return false;
        return image != null ? image.equals(content.image) : content.image == null;
    }

    /**
     * Allows three failures before giving up. With fetchCount starting at 0, failures one to three
     * leave status PENDING and the fourth sets ERROR. Successful updates also raise fetchCount, so
     * earlier successes count toward the limit.
     */
    public void fetchError()
    {
        ++fetchCount;
        if (fetchCount > 3)
            status = ERROR;
        else
            status = PENDING; // Make pending to retry
        // Stamped in both branches; isPending uses it to delay the next retry.
        lastErrorDateTime = new Date();
    }

    /* Getters */

    public String getArticle()
    {
        return article;
    }

    public int getArticleStatus()
    {
        return articleStatus;
    }

    public String getDescription()
    {
        return description;
    }

    public String getDomain()
    {
        return domain;
    }

    public String getFavicon()
    {
        return favicon;
    }

    public int getFetchCount()
    {
        return fetchCount;
    }

    public long getId()
    {
        return id;
    }

    public String getImage()
    {
        return image;
    }

    public Date getLastErrorDateTime()
    {
        return lastErrorDateTime;
    }

    public int getStatus()
    {
        return status;
    }

    public String getTitle()
    {
        return title;
    }

    public int getTotalReadingTimeSeconds()
    {
        return totalReadingTimeSeconds;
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
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (domain != null ? domain.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (favicon != null ? favicon.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + totalReadingTimeSeconds;
        return result;
    }


    public boolean isCompleted()
    {
        return status == COMPLETED;
    }

    public boolean isHideImg()
    {
        return hideImg;
    }

    /**
     * Same rule as History.isPending: PENDING with no recorded error is due at once. Otherwise the
     * error must be at least six whole minutes old, since toMinutes truncates 5 min 59 s to 5 and
     * the test is > 5.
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

    public void setArticle(String article)
    {
        this.article = article;
    }

    public void setArticleStatus(int articleStatus)
    {
        this.articleStatus = articleStatus;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public void setFavicon(String favicon)
    {
        this.favicon = favicon;
    }

    public void setFetchCount(int fetchCount)
    {
        this.fetchCount = fetchCount;
    }

    public void setHideImg(boolean hideImg)
    {
        this.hideImg = hideImg;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setLastErrorDateTime(Date lastErrorDateTime)
    {
        this.lastErrorDateTime = lastErrorDateTime;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTotalReadingTimeSeconds(int totalReadingTimeSeconds)
    {
        this.totalReadingTimeSeconds = totalReadingTimeSeconds;
    }

    public void setUpdated(Date updated)
    {
        this.updated = updated;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Stores a full fetch result and resets the bookkeeping: status COMPLETED, one more attempt
     * counted, error time cleared and updated set to now. url and hideImg are left unchanged.
     */
    public void update(String domain, String title, String description, String article,
            String favicon, String image, int totalReadingTimeSeconds,
            int articleStatus)
    {
        this.domain = domain;
        this.description = description;
        this.favicon = favicon;
        this.image = image;
        this.title = title;
        this.article = article;
        this.totalReadingTimeSeconds = totalReadingTimeSeconds;
        this.status = COMPLETED;
        ++this.fetchCount;
        this.lastErrorDateTime = null;
        this.updated = new Date();
        this.articleStatus = articleStatus;
    }

    /**
     * Replaces only the article text and reading time and marks the article as found. status,
     * fetchCount and updated are untouched.
     */
    public void updateArticle(String article, int totalReadingTimeSeconds)
    {
        this.article = article;
        this.totalReadingTimeSeconds = totalReadingTimeSeconds;
        this.articleStatus = ARTICLE_STATUS_ARTICLE_FOUND;
    }

    /**
     * Changes the description and refreshes updated, leaving status and articleStatus as they are.
     */
    public void updateDescription(String description)
    {
        this.description = description;
        this.updated = new Date();
    }

    /**
     * Sets articleStatus only; the fetch status field is not changed.
     */
    public void updateStatus(int articleStatus)
    {
        this.articleStatus = articleStatus;
    }

    /* Constructors */
    public LinkContent(String url)
    {
        // Text fields start as empty strings rather than null. Status PENDING with no error time
        // makes isPending true straight away.
        this.url = url;
        domain = "";
        description = "";
        favicon = "";
        image = "";
        title = "";
        article = "";
        totalReadingTimeSeconds = 0;
        status = PENDING;
        fetchCount = 0;
        this.lastErrorDateTime = null;
        this.updated = new Date();
        this.hideImg = false;
        this.articleStatus = ARTICLE_STATUS_NO_DATA;
    }

    /**
     * Same as the full update, but keeps the current article and totalReadingTimeSeconds.
     */
    public void update(String domain, String title, String description,
            String favicon, String image, int articleStatus)
    {
        this.domain = domain;
        this.description = description;
        this.favicon = favicon;
        this.image = image;
        this.title = title;
        this.status = COMPLETED;
        ++this.fetchCount;
        this.lastErrorDateTime = null;
        this.updated = new Date();
        this.articleStatus = articleStatus;
    }

    /**
     * Copies the content, articleStatus and hideImg from another record but keeps this record's id
     * and url. fetchCount is incremented from this record's own count rather than copied.
     */
    public void update(LinkContent updatedLC)
    {
        this.domain = updatedLC.domain;
        this.description = updatedLC.description;
        this.favicon = updatedLC.favicon;
        this.image = updatedLC.image;
        this.title = updatedLC.title;
        this.article = updatedLC.article;
        this.articleStatus = updatedLC.articleStatus;
        this.totalReadingTimeSeconds = updatedLC.totalReadingTimeSeconds;
        this.status = COMPLETED;
        ++this.fetchCount;
        this.lastErrorDateTime = null;
        this.updated = new Date();
        this.hideImg = updatedLC.hideImg;
    }
}
