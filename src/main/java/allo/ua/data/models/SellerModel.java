/*
 * Holds seller data that Gson fills from the JSON keys named in the annotations, and hands it out
 * through getters that smooth over blank or missing values. Link, logo, description and partner
 * URL come back as an empty string when null or whitespace-only, while the seller name is returned
 * as stored and may be null. Preview and tabs are reached through the nested seller object and
 * come back as null when any level of that chain is absent.
 */
package allo.ua.data.models;

import allo.ua.data.models.productCard.SellerReviews;
import allo.ua.data.models.productCard.SellerShortInfo;
import allo.ua.data.models.productCard.SellerTab;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SellerModel implements Serializable {

    @SerializedName("logo")
    private String logo;

    @SerializedName("link")
    private String link;

    @SerializedName("seller_description")
    private String sellerDescription;

    @SerializedName("url_partner")
    private String urlPartner;

    @SerializedName("seller_name")
    private String sellerName;

    @SerializedName("seller")
    private SellerShortInfo sellerPreview;

    public SellerModel(String image, String link) {
        this.logo = image;
        this.link = link;
    }

    /**
     * Returns the value only when it has at least one non-whitespace character, and returns it
     * untrimmed, so " a " stays " a ". Null, "" and "   " all become "", which lets callers skip
     * null checks.
     */
    private String checkValue(String value) {
        if(value != null && !value.trim().isEmpty()) {
            return value;
        } else {
            return "";
        }
    }

    public String getLink() {
        return checkValue(link);
    }

    public String getLogo() {
        return checkValue(logo);
    }

    public String getSellerDescription() {
        return checkValue(sellerDescription);
    }

    public String getSellerName() {
        return sellerName;
    }

    /**
     * Guards each step of seller, then reviews, then preview, so a response missing any level
     * yields null instead of a NullPointerException.
     */
    public SellerReviews.SellerPreview getSellerPreview() {
        if(sellerPreview != null &&
                sellerPreview.getSellerReviews() != null &&
                sellerPreview.getSellerReviews().getSellerPreview() != null) {
            return sellerPreview.getSellerReviews().getSellerPreview();
        } else {
            return null;
        }
    }

    public ArrayList<SellerTab> getSellerTabs() {
        if(sellerPreview != null && sellerPreview.getSellerTabs() != null) {
            return sellerPreview.getSellerTabs();
        } else {
            return null;
        }
    }

    public String getUrlPartner() {
        return checkValue(urlPartner);
    }

    /**
     * Leaves every field null, so the string getters return "" and the preview and tab getters
     * return null.
     */
    public SellerModel() {
    }
}
