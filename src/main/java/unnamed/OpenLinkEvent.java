package unnamed;

/**
 * Asks the screen that receives it to open url with the browser chosen in the settings.
 */
public final class OpenLinkEvent {
    public final String url;

    public OpenLinkEvent(String url) {
        this.url = url;
    }
}
