/*
 * Describes a banner read from JSON and stored through ORMLite. Only bannerId, image, link and
 * name carry DatabaseField annotations, so creativeName, deep_link and imageAlt are filled from
 * JSON but not written to the table. image and name have no SerializedName, so Gson matches them
 * by field name, while link is read from link_href under the same name as its column.
 */
package allo.ua.data.models;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class Banner implements Serializable {
    @SerializedName("banner_id")
    @DatabaseField(columnName = "banner_id")
    private int bannerId;
    @SerializedName("creative_name")
    private String creativeName;
    /**
     * Read from deep_link_href and exposed through getDeep_link and setDeep_link, keeping the
     * underscore in the accessor names.
     */
    @SerializedName("deep_link_href")
    private String deep_link;
    @DatabaseField(columnName = "image")
    private String image;
    @SerializedName("image_alt")
    private String imageAlt;
    @SerializedName("link_href")
    @DatabaseField(columnName = "link_href")
    private String link;
    @DatabaseField(columnName = "name")
    private String name;

    public int getBannerId() {
        return bannerId;
    }

    public String getCreativeName() {
        return creativeName;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public String getImage() {
        return image;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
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
}
