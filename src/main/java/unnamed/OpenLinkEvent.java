package unnamed;

/**
 * Asks the main screen to open a link's URL.
 */
public final class OpenLinkEvent {
    public final String url;

    public OpenLinkEvent(String url) {
        this.url = url;
    }
}
