package allo.ua.data.models.favorites;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.productCard.Product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the customer's favourite products, or all of them when no page was asked for.
 */
public class FavoritesListResponse extends BaseResponse {

    @SerializedName("products")
    private ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }
}
