package unnamed;

/**
 * A message for the settings screen to show.
 */
public final class ShowMessageEvent {
    public final String message;

    public ShowMessageEvent(String message) {
        this.message = message;
    }
}
