/*
 * Deprecated Gson model of a promotion event: ids, start and end dates kept as raw strings, a type
 * code, images, descriptions and an action text. Some fields are public and also have getters and
 * setters. The two description getters turn null into an empty string, and emptiness is judged
 * only by whether a short description arrived.
 */
package allo.ua.data.models.promo.old;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class PromoOld implements Serializable {

    @SerializedName("event_id")
    public long eventID;

    @SerializedName("category_id")
    public long categoryID;

    @SerializedName("date_start")
    public String dateStart;

    @SerializedName("date_end")
    public String dateEnd;

    @SerializedName("type")
    public int type;

    @SerializedName("image")
    public String image;

    @SerializedName("product_page_image")
    private String productPageImage;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("description")
    private String description;

    @SerializedName("action_sense")
    private String actionSense;

    public boolean isEmpty(){
        // True only when shortDescription is null; an empty string counts as not empty.
        return shortDescription == null;
    }

    public String getActionSense() {
        return actionSense;
    }

    public long getCategoryID() {
        return categoryID;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDescription() {
        // Gives "" instead of null, so callers can use the result without a null check.
        return description == null ? "" : description;
    }

    public long getEventID() {
        return eventID;
    }

    public String getImage() {
        return image;
    }

    public String getProductPageImage() {
        return productPageImage;
    }

    public String getShortDescription() {
        // Returns "" even when isEmpty is true, so callers must use isEmpty to tell a missing
        // promo.
        return shortDescription == null ? "" : shortDescription;
    }

    public int getType() {
        return type;
    }

    public void setActionSense(String actionSense) {
        this.actionSense = actionSense;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventID(long eventID) {
        this.eventID = eventID;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProductPageImage(String productPageImage) {
        this.productPageImage = productPageImage;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Promo{" +
                "eventID=" + eventID +
                ", categoryID=" + categoryID +
                ", dateStart='" + dateStart + '\'' +
                ", dateEnd='" + dateEnd + '\'' +
                ", type=" + type +
                ", image='" + image + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
