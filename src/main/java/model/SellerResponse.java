package model;

import com.google.gson.annotations.SerializedName;

/**
 * A seller's page: who the seller is and how buyers rate it.
 */
public class SellerResponse {

    @SerializedName("seller_details")
    private SellerDetails sellerDetails;

    @SerializedName("rating")
    private RatingInfo rating;

    public SellerDetails getSellerDetails() {
        return sellerDetails;
    }

    public RatingInfo getRating() {
        return rating;
    }
}
