package unnamed;

/**
 * The header of the About list: name and version, two buttons (website with the description,
 * source code with the licence) and the contact (feedback) button.
 */
public final class InfoHeader {
    public String title;
    public String version;
    public String description;
    public String website;
    public String contact;
    public String sourceCode;
    public String license;
}
