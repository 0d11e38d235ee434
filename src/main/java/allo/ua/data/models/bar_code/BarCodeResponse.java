/*
 * Holds the reply to a product lookup: error code, text and type as strings, the matched products,
 * category ids with row counts, a sort toolbar, a query string and a result string. The fields are
 * public and read directly, with no accessors.
 */
package allo.ua.data.models.bar_code;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.productCard.Product;

import sorting.SortResponse;

import java.util.List;

public class BarCodeResponse {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errText")
    public String errText;

    @SerializedName("errType")
    public String errType;

    @SerializedName("category_ids")
    public List<CategoryId> categoryIds;

    @SerializedName("diginetica")
    public String query;

    @SerializedName("result")
    public String result;

    @SerializedName("products")
    public List<Product> products;

    @SerializedName("suc\u0441ess")
    public Boolean sucсess;

    @SerializedName("type")
    public String type;

    @SerializedName("orders_toolbar")
    public SortResponse sortResponse;

    /**
     * Both fields are primitive ints, so a missing key reads as 0.
     */
    public static class CategoryId {

        @SerializedName("category_id")
        public int categoryId;

        @SerializedName("rows")
        public int rows;
    }
}
