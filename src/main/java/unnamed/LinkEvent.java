package unnamed;

/**
 * A link's status message for the screens: type selects the message, text carries an error
 * detail and linkId the link it is about (-1 for none).
 */
public final class LinkEvent {
    public final int type;
    public final String text;
    public final long linkId;

    public LinkEvent(int type, long linkId) {
        this(type, "", linkId);
    }

    public LinkEvent(int type, String text, long linkId) {
        this.type = type;
        this.text = text;
        this.linkId = linkId;
    }
}
