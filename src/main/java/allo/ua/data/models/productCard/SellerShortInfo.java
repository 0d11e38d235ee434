/*
 * Gson model holding a seller's review summary and the list of seller tabs; either stays null when
 * its JSON key is absent.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SellerShortInfo implements Serializable {

    @SerializedName("reviews")
    SellerReviews sellerReviews;

    /**
     * Returned as the same list object, so callers share it.
     */
    @SerializedName("seller_tabs")
    ArrayList<SellerTab> sellerTabs;

    public SellerReviews getSellerReviews() {
        return sellerReviews;
    }

    public ArrayList<SellerTab> getSellerTabs() {
        return sellerTabs;
    }

    @Override
    public String toString() {
        return "SellerShortInfo{" +
                "sellerReviews=" + sellerReviews +
                '}';
    }
}
