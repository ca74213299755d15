package unnamed;

/**
 * A licence of the About list: its name, website and text.
 */
public final class InfoLink {
    public String id;
    public String name;
    public String website;
    public String description;
}
