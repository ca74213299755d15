package unnamed;

/**
 * Asks the visible activity to open a URL with the browser chosen in the settings.
 */
public final class OpenLinkEvent {
    public final String url;

    public OpenLinkEvent(String url) {
        this.url = url;
    }
}
