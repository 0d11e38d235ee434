/*
 * Response model with lists of categories and products, extending BaseResponse.
 */
package allo.ua.data.models;

import allo.ua.data.models.productCard.Product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductAccessories extends BaseResponse {

    /**
     * The JSON key is "category_ids", but each entry is parsed as a full Category object.
     */
    @SerializedName("category_ids")
    private ArrayList<Category> categories;

    /**
     * Unannotated, so Gson reads it from the "products" key by field name.
     */
    private ArrayList<Product> products;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}
