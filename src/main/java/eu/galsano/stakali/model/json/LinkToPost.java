/*
 * Carries one link in the shape sent to the server: url, title, description, tags, and a private
 * flag that Gson writes under the key "private". Instances are built from a stored Link or
 * LinkDeleted, from either of two dialog bindings, or from plain strings. The url-and-title
 * constructor and the dialog constructors fall back to the url when the title is empty, and the
 * dialog constructors also keep only the first URL found in the typed text. equals(Link) compares
 * an instance against a stored Link field by field.
 */
package eu.galsano.stakali.model.json;

import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkDeleted;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentDialogLinkDetailEditBinding;
import unnamed.FragmentDialogShareBinding;
import unnamed.LinkTextUtils;

public class LinkToPost {
    private String url;
    private String title;
    /**
     * Final, so every constructor must assign it, and it has no setter.
     */
    private final String description;
    @SerializedName("private")
    private boolean privateStatus;
    private List<String> tags;

    public LinkToPost(String url, boolean privateStatus) {
        this.url = url;
        this.title = "";
        this.description = "";
        this.privateStatus = privateStatus;
        this.tags = new ArrayList<>();
    }

    /**
     * Overloads Object.equals rather than overriding it, so equals(Object) and collections still
     * use identity. Strings are compared after trimming, so "a " matches "a". Tags must have the
     * same count and include every tag of the link, so their order is ignored; ["x","x","y"]
     * against ["x","y","y"] also passes. A null field on either side throws.
     */
    public boolean equals(Link link) {
        if (!getUrl().trim().equals(link.getUrl().trim())) {
            return false;
        }
        if (!getTitle().trim().equals(link.getTitle().trim())) {
            return false;
        }
        if (!getDescription().trim().equals(link.getDescription().trim())) {
            return false;
        }
        if (getTags().size() != link.getTags().size()) {
            return false;
        }
        if (!getTags().containsAll(link.getTags())) {
            return false;
        }
        return isPrivateStatus() == link.isPrivateStatus();
    }

    public String getDescription() {
        return this.description;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isPrivateStatus() {
        return this.privateStatus;
    }

    public void setPrivateStatus(boolean privateStatus) {
        this.privateStatus = privateStatus;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public LinkToPost(Link link) {
        this.url = link.getUrl();
        this.title = link.getTitle();
        this.description = link.getDescription();
        this.privateStatus = link.isPrivateStatus();
        this.tags = link.getTags();
    }

    /**
     * Like the Link constructor, this one keeps an empty title as it is instead of replacing it
     * with the url.
     */
    public LinkToPost(LinkDeleted linkDeleted) {
        this.url = linkDeleted.getUrl();
        this.title = linkDeleted.getTitle();
        this.description = linkDeleted.getDescription();
        this.tags = linkDeleted.getTags();
        this.privateStatus = linkDeleted.isPrivateStatus();
    }

    /**
     * Leaves url empty and starts with no tags. The title is kept even if it is empty.
     */
    public LinkToPost(String title, String description, boolean privateStatus) {
        this.url = "";
        this.title = title;
        this.description = description;
        this.privateStatus = privateStatus;
        this.tags = new ArrayList<>();
    }

    public LinkToPost(String url, String title, String description, boolean privateStatus) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.privateStatus = privateStatus;
        this.tags = new ArrayList<>();
        if (this.title == null || this.title.length() == 0) {
            this.title = this.url;
        }
    }

    public LinkToPost(FragmentDialogLinkDetailEditBinding dialogBody) {
        this.url = dialogBody.urlInput.getText().toString();
        this.title = dialogBody.titleInput.getText().toString();
        this.description = dialogBody.descriptionInput.getText().toString();
        this.tags = dialogBody.tagInput.getObjects();
        this.privateStatus = dialogBody.privateSwitch.isChecked();
        // The typed text is cut down to the first URL that LinkTextUtils finds before the title
        // fallback runs, so a blank title takes the extracted url rather than the whole input.
        this.url = LinkTextUtils.extractFirstUrl(this.url);
        if (this.title == null || this.title.length() == 0) {
            this.title = this.url;
        }
    }

    /**
     * Follows the same steps as the edit-dialog constructor, reading the share dialog's fields
     * instead.
     */
    public LinkToPost(FragmentDialogShareBinding dialogBody) {
        this.url = dialogBody.urlInput.getText().toString();
        this.title = dialogBody.titleInput.getText().toString();
        this.description = dialogBody.descriptionInput.getText().toString();
        this.tags = dialogBody.tagInput.getObjects();
        this.privateStatus = dialogBody.privateSwitch.isChecked();
        this.url = LinkTextUtils.extractFirstUrl(this.url);
        if (this.title == null || this.title.length() == 0) {
            this.title = this.url;
        }
    }
}
