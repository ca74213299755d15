package unnamed;

/**
 * A library of the About list, ordered by name.
 */
public final class InfoItem implements Comparable<InfoItem> {
    public String author;
    public String authorWebsite;
    public String name;
    public String description;
    public String version;
    public String website;
    public InfoLink license;
    public String repositoryLink;

    @Override
    public int compareTo(InfoItem other) {
        return name.compareToIgnoreCase(other.name);
    }
}
