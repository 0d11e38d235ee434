/*
 * Describes a portal entry with a name, image, link and sort key. Further entries of the same type
 * nest under entry_point_links and entry_points, so Gson builds a tree of any depth from the JSON.
 * Each level holds its own two child lists, and nothing here walks or flattens the tree. Java
 * serialization of a root entry also writes every entry below it.
 */
package allo.ua.data.models.portalCategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PortalItemOld implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;
    /**
     * Read from the order key as given; this class never sorts entries by it.
     */
    @SerializedName("order")
    private int order;
    /**
     * A boxed Boolean, so getActive returns null when is_active is absent. Unboxing that null into
     * a boolean throws NullPointerException.
     */
    @SerializedName("is_active")
    private Boolean isActive;
    @SerializedName("entry_point_links")
    private ArrayList<PortalItemOld> entryPointLinks;
    @SerializedName("entry_points")
    private ArrayList<PortalItemOld> entryPoints;
    @SerializedName("giveout_link_href")
    private String giveOutLink;

    public Boolean getActive() {
        return isActive;
    }

    public ArrayList<PortalItemOld> getEntryPointLinks() {
        return entryPointLinks;
    }

    public ArrayList<PortalItemOld> getEntryPoints() {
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

    public void setEntryPointLinks(ArrayList<PortalItemOld> entryPointLinks) {
        this.entryPointLinks = entryPointLinks;
    }

    public void setEntryPoints(ArrayList<PortalItemOld> entryPoints) {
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
