package allo.ua.data.models;

import allo.ua.data.models.productCard.Product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The products being compared, with the attributes the comparison table shows.
 */
public class CompareResponse extends BaseResponse {

    @SerializedName("products")
    private ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }
}
