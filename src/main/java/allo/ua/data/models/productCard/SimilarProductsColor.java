/*
 * Gson-mapped pair of a colour string and a product id for a similar product; a missing id reads
 * as 0.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

public class SimilarProductsColor {
    @SerializedName("color")
    private String similarProductColor;

    @SerializedName("id")
    private int similarProductId;

    public String getSimilarProductColor() {
        return similarProductColor;
    }

    public int getSimilarProductId() {
        return similarProductId;
    }
}
