/*
 * Summarises offers from other sellers: a count, a list of OtherSeller entries, ready-made display
 * text and a price range string. Gson fills them from the JSON keys, or callers set them through
 * the setters. The no-argument constructor sets nothing beyond the defaults.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DifferenceSellers implements Serializable {
    /**
     * Comes straight from offers_count and is not checked against otherSellersList.size().
     */
    @SerializedName("offers_count")
    private int offersCount;
    @SerializedName("other_sellers")
    private List<OtherSeller> otherSellersList;
    @SerializedName("other_sellers_text")
    private String otherSellersText;
    @SerializedName("price_range")
    private String priceRange;

    public DifferenceSellers() { }

    public int getOffersCount() {
        return offersCount;
    }

    public List<OtherSeller> getOtherSellersList() {
        return otherSellersList;
    }

    public String getOtherSellersText() {
        return otherSellersText;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setOffersCount(int offersCount) {
        this.offersCount = offersCount;
    }

    public void setOtherSellersList(List<OtherSeller> otherSellersList) {
        this.otherSellersList = otherSellersList;
    }

    public void setOtherSellersText(String otherSellersText) {
        this.otherSellersText = otherSellersText;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }
}
