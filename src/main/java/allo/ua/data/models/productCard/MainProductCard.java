package allo.ua.data.models.productCard;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * The product card of one product, with the breadcrumbs of its category.
 */
public class MainProductCard extends BaseResponse {

    @SerializedName("result")
    private ProductCard result;

    public ProductCard getResult() {
        return result;
    }
}
