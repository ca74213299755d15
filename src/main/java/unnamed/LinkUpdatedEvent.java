package unnamed;

/**
 * Posted once a shared link has been saved with its preview (or its preview failed).
 */
public final class LinkUpdatedEvent {
    public final long linkId;
    public final String linkUrl;

    public LinkUpdatedEvent(long linkId, String linkUrl) {
        this.linkId = linkId;
        this.linkUrl = linkUrl;
    }
}
