/*
 * Gson model of a product search page: products, suggested categories, sort toolbar, query text,
 * type, deep link, url, an all-loaded flag and a filter count. equals and hashCode cover the same
 * nine fields, so responses with equal content compare equal. Fields inherited from BaseResponse
 * take no part in that check.
 */
package allo.ua.data.models.search;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.productCard.Product;

import sorting.SortResponse;

import java.util.ArrayList;
import java.util.Objects;

public class ProductSearch extends BaseResponse {

    @SerializedName("categories")
    private ArrayList<Product> suggestCategories;
    /**
     * The query text comes from a JSON key unrelated to the field's name.
     */
    @SerializedName("diginetica")
    private String query;
    /**
     * type and products start as an empty string and an empty list, not null.
     */
    @SerializedName("type")
    private String type = "";
    @SerializedName("deep_link")
    private String deeplink;
    @SerializedName("products")
    private ArrayList<Product> products = new ArrayList<>();
    @SerializedName("orders_toolbar")
    private SortResponse sortResponse;
    @SerializedName("url")
    private String url;
    /**
     * Starts false and can be set either from the "is_all_loaded" key or through setAllLoaded.
     */
    @SerializedName("is_all_loaded")
    private boolean isAllLoaded = false;

    /**
     * Held as a Double, so a fractional JSON number is accepted; getFilterCount turns it into an
     * int.
     */
    @SerializedName("filter_count")
    private Double filterCount;

    /**
     * The class check is exact, so a subclass instance never equals a ProductSearch. List fields
     * compare element by element through each Product's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductSearch that = (ProductSearch) o;
        return isAllLoaded == that.isAllLoaded &&
                Objects.equals(products, that.products) &&
                Objects.equals(suggestCategories, that.suggestCategories) &&
                Objects.equals(sortResponse, that.sortResponse) &&
                Objects.equals(query, that.query) &&
                Objects.equals(type, that.type) &&
                Objects.equals(deeplink, that.deeplink) &&
                Objects.equals(filterCount, that.filterCount) &&
                Objects.equals(url, that.url);
    }

    public String getDeeplink() {
        return deeplink;
    }

    /**
     * A null count gives 0, and other values are truncated toward zero: 12.9 becomes 12 and -1.5
     * becomes -1.
     */
    public Integer getFilterCount() {
        return filterCount != null ? filterCount.intValue() : 0;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public String getQuery() {
        return query;
    }

    public SortResponse getSortResponse() {
        return sortResponse;
    }

    public ArrayList<Product> getSuggestCategories() {
        return suggestCategories;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(products, suggestCategories, sortResponse, query, type, deeplink, filterCount, url, isAllLoaded);
    }

    public boolean isAllLoaded() {
        return isAllLoaded;
    }

    public void setAllLoaded(boolean allLoaded) {
        isAllLoaded = allLoaded;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setQuiries(String query) {
        this.query = query;
    }

    public void setSortResponse(SortResponse sortResponse) {
        this.sortResponse = sortResponse;
    }

    public void setSuggestCategories(ArrayList<Product> suggestCategories) {
        this.suggestCategories = suggestCategories;
    }

    public void setType(String type) {
        this.type = type;
    }
}
