/*
 * Seller card data parsed by Gson: logo, link, name, partner URL, description and a nested
 * SellerShortInfo. Most text getters pass through checkValue, so callers get "" instead of null or
 * blank text. The nested object is unwrapped by null-checked getters that return null when any
 * step is missing.
 */
package allo.ua.data.models;

import allo.ua.data.models.productCard.SellerReviews;
import allo.ua.data.models.productCard.SellerShortInfo;
import allo.ua.data.models.productCard.SellerTab;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SellerModelOld implements Serializable {

    @SerializedName("logo")
    private String logo;

    public SellerModelOld() {}
    /**
     * Sets only logo and link; every other field stays null.
     */
    public SellerModelOld(String logo, String link) {
        this.logo = logo;
        this.link = link;
    }

    @SerializedName("link")
    private String link;

    @SerializedName("seller_name")
    private String sellerName;

    @SerializedName("url_partner")
    private String urlPartner;

    @SerializedName("seller_description")
    private String sellerDescription;

    @SerializedName("seller")
    private SellerShortInfo sellerPreview;

    /**
     * Returns "" for null or whitespace-only text, and otherwise the original string untrimmed, so
     * "  a " stays "  a ".
     */
    private String checkValue(String value) {
        return  value != null && !value.trim().isEmpty() ? value : "";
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

    /**
     * Not routed through checkValue, so it can return null.
     */
    public String getSellerName() {
        return sellerName;
    }

    /**
     * Walks sellerPreview, then its reviews, then their preview, and returns null if any step is
     * null.
     */
    public SellerReviews.SellerPreview getSellerPreview() {
        if (sellerPreview != null && sellerPreview.getSellerReviews() != null && sellerPreview.getSellerReviews().getSellerPreview() != null)
            return sellerPreview.getSellerReviews().getSellerPreview();
        else return null;
    }

    public ArrayList<SellerTab> getSellerTabs() {
        if (sellerPreview != null && sellerPreview.getSellerTabs() != null) {
            return sellerPreview.getSellerTabs();

        } else return null;
    }

    public String getUrlPartner() {
        return checkValue(urlPartner);
    }
}
