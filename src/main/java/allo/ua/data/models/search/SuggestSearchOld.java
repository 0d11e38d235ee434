/*
 * Search-suggestion model marked @Deprecated. It holds suggested categories as Product entries,
 * Category entries, a list of query strings, products, a type and a deep link. Only the annotated
 * fields use different JSON keys; query, products and type map by their own names.
 */
package allo.ua.data.models.search;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.Category;
import allo.ua.data.models.productCard.Product;

import java.util.ArrayList;

@Deprecated
public class SuggestSearchOld extends BaseResponse {

    /**
     * The "categories" key feeds suggestCategories, while the categories field reads
     * "category_ids", so the names cross.
     */
    @SerializedName("categories")
    private ArrayList<Product> suggestCategories;
    @SerializedName("category_ids")
    private ArrayList<Category> categories;
    /**
     * query is a list of strings here, unlike the single string in ProductSearch.
     */
    private ArrayList<String> query;
    /**
     * products and type start as an empty list and an empty string, not null.
     */
    private ArrayList<Product> products = new ArrayList<>();
    private String type = "";
    @SerializedName("deep_link")
    private String deeplink;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    /**
     * getQuiries and setQuiries read and replace the query list.
     */
    public ArrayList<String> getQuiries() {
        return query;
    }

    public ArrayList<Product> getSuggestCategories() {
        return suggestCategories;
    }

    public String getType() {
        return type;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setQuiries(ArrayList<String> _quiries) {
        this.query = _quiries;
    }

    public void setSuggestCategories(ArrayList<Product> suggestCategories) {
        this.suggestCategories = suggestCategories;
    }

    public void setType(String type) {
        this.type = type;
    }
}
