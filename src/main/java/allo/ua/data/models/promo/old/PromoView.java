/*
 * Gson container that pairs categories, products and an old-format promo from one response; its
 * fields are public, have no accessors and are null when absent.
 */
package allo.ua.data.models.promo.old;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.Category;
import allo.ua.data.models.productCard.Product;

import java.util.ArrayList;

public class PromoView {

    @SerializedName("categories")
    public ArrayList<Category> categories;

    @SerializedName("products")
    public ArrayList<Product> products;

    @SerializedName("promo")
    public PromoOld promo;
}
