package unnamed;

/**
 * Posted on the EventBus to open a URL with LinkOpener.
 */
public final class OpenLinkEvent {
    public final String url;

    public OpenLinkEvent(String url) {
        this.url = url;
    }
}
