package unnamed;

/**
 * A message for the login screens, with an error detail that may be empty.
 */
public final class ShareEvent {
    public final String message;
    public final String detail;

    public ShareEvent(String message, String detail) {
        this.message = message;
        this.detail = detail;
    }
}
