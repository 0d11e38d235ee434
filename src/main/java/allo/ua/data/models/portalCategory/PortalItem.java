/*
 * A node of a portal category tree that Gson maps from JSON. Each item carries display data
 * (image, link, name, order, give-out link and active flag) and two lists of children of the same
 * type, so entry points and entry point links nest recursively to any depth. Getters and setters
 * pass values through unchanged with no defaults, so strings and lists are null when their keys
 * are missing.
 */
package allo.ua.data.models.portalCategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PortalItem implements Serializable {

    @SerializedName("image")
    private String image;

    @SerializedName("link")
    private String link;

    @SerializedName("name")
    private String name;

    @SerializedName("entry_points")
    private ArrayList<PortalItem> entryPoints;

    /**
     * A primitive int, so a missing "order" key reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("order")
    private int order;

    @SerializedName("giveout_link_href")
    private String giveOutLink;

    @SerializedName("entry_point_links")
    private ArrayList<PortalItem> entryPointLinks;

    /**
     * Boxed, so getActive returns null when "is_active" is absent, and unboxing it into a boolean
     * without a check throws.
     */
    @SerializedName("is_active")
    private Boolean isActive;

    public Boolean getActive() {
        return isActive;
    }

    public ArrayList<PortalItem> getEntryPointLinks() {
        return entryPointLinks;
    }

    public ArrayList<PortalItem> getEntryPoints() {
        return entryPoints;
    }

    public String getGiveOutLink() {
        return giveOutLink;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setEntryPointLinks(ArrayList<PortalItem> entryPointLinks) {
        this.entryPointLinks = entryPointLinks;
    }

    public void setEntryPoints(ArrayList<PortalItem> entryPoints) {
        this.entryPoints = entryPoints;
    }

    public void setGiveOutLink(String giveOutLink) {
        this.giveOutLink = giveOutLink;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
