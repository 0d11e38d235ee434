package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ids of the products on the customer's wish list. Null when the answer has none.
 */
public class WishListIdModel extends BaseResponse {

    @SerializedName("product_ids")
    private List<Integer> productIds;

    public List<Integer> getProductIds() {
        return productIds;
    }
}
