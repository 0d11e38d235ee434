package allo.ua.data.models.productCard;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Product cards asked for by id, in the server's order.
 */
public class ProductCardList extends BaseResponse {

    @SerializedName("products")
    private ArrayList<Product> product;

    public ArrayList<Product> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Product> product) {
        this.product = product;
    }
}
