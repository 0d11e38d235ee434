/*
 * Gson-mapped body of one promotion: the promo, its products and its categories, read from public
 * fields.
 */
package allo.ua.data.models.promo;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.Category;
import allo.ua.data.models.productCard.Product;

import java.util.ArrayList;

public class PromoView {

    @SerializedName("promo")
    public Promo promo;
    @SerializedName("products")
    public ArrayList<Product> products;
    @SerializedName("categories")
    public ArrayList<Category> categories;

}
