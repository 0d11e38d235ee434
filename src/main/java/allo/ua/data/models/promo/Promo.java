/*
 * A Gson-mapped promotion record whose JSON keys are bound to fields by the SerializedName
 * annotations. Some fields are public and can be set directly as well as through the setters. The
 * two description getters return an empty string in place of null. isEmpty reads the raw
 * shortDescription field, so it can disagree with what getShortDescription returns.
 */
package allo.ua.data.models.promo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Promo implements Serializable {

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
    /**
     * Left null when the response lacks the key, and that null is what isEmpty detects.
     */
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("description")
    private String description;
    @SerializedName("action_sense")
    private String actionSense;
    @SerializedName("product_page_image")
    private String productPageImage;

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

    /**
     * Substitutes "" for a missing value so callers can use the result without a null check. The
     * field itself still holds null.
     */
    public String getDescription() {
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

    /**
     * Same null-to-empty substitution as getDescription.
     */
    public String getShortDescription() {
        return shortDescription == null ? "" : shortDescription;
    }

    public int getType() {
        return type;
    }

    /**
     * Only a null shortDescription counts as empty. A promo whose short description is "" is not
     * empty, even though getShortDescription returns "" for both cases. description is not
     * checked.
     */
    public boolean isEmpty() {
        return shortDescription == null;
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

    /**
     * actionSense and productPageImage are not included in this output.
     */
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
