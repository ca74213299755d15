/*
 * Holds the settings block nested inside Info: title, header link, timezone, the enabled plugin
 * names and a default_private_links flag. It has plain getters and setters. Its toString prints
 * the plugin array's contents through Arrays.toString, which yields "null" when the array is
 * unset.
 */
package eu.galsano.stakali.model.json;

import java.util.Arrays;

public class Settings {
    private String title;
    private String header_link;
    private String timezone;
    /**
     * The getter and setter pass the same array reference, so changes made to the getter's result
     * show up in this object.
     */
    private String[] enabled_plugins;
    private boolean default_private_links;

    public String[] getEnabled_plugins() {
        return enabled_plugins;
    }

    public String getHeader_link() {
        return header_link;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefault_private_links() {
        return default_private_links;
    }

    public void setDefault_private_links(boolean default_private_links) {
        this.default_private_links = default_private_links;
    }

    public void setEnabled_plugins(String[] enabled_plugins) {
        this.enabled_plugins = enabled_plugins;
    }

    public void setHeader_link(String header_link) {
        this.header_link = header_link;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Settings [title=" + title + ", header_link=" + header_link + ", timezone=" + timezone
                + ", enabled_plugins=" + Arrays.toString(enabled_plugins) + ", default_private_links="
                + default_private_links + "]";
    }
}
