/*
 * Product-list response that can arrive in two shapes: with a nested "result" object, or with the
 * same data at the top level. The products, filter count, URL and all-loaded getters read the
 * nested ProductsResult when it is present and fall back to the top-level fields when it is not.
 * Items and the sort toolbar come only from the top level.
 */
package allo.ua.data.models;

import allo.ua.data.models.portalCategory.PortalItemOld;
import allo.ua.data.models.productCard.Product;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import sorting.SortResponse;

import java.util.ArrayList;
import java.util.Objects;

public class Products extends BaseResponse {

    @SerializedName("result")
    private ProductsResult productsResult;

    @SerializedName("products")
    private ArrayList<Product> partnerProducts;

    @SerializedName("items")
    private ArrayList<PortalItemOld> items;

    @SerializedName("orders_toolbar")
    private SortResponse sortResponse;

    @SerializedName("is_all_loaded")
    private boolean isAllLoaded;

    @SerializedName("filter_count")
    private int filterCount;

    @SerializedName("url")
    private String url;


    /**
     * Compares the raw stored fields, not the values the getters derive, so two responses that
     * yield the same products through different shapes can still be unequal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Products products = (Products) o;
        return isAllLoaded == products.isAllLoaded
                && filterCount == products.filterCount
                && Objects.equals(productsResult, products.productsResult)
                && Objects.equals(partnerProducts, products.partnerProducts)
                && Objects.equals(items, products.items)
                && Objects.equals(sortResponse, products.sortResponse)
                && Objects.equals(url, products.url);
    }

    public int getFilterCount() {
        return productsResult != null ? productsResult.getFilterCount() : filterCount;
    }

    public ArrayList<PortalItemOld> getItems() {
        return items;
    }

    /**
     * If "result" was parsed, the top-level "products" array is ignored even when it is non-empty;
     * otherwise partnerProducts is returned, possibly null.
     */
    public ArrayList<Product> getProducts() {
        return productsResult != null ? productsResult.getProducts() : partnerProducts;
    }

    public ProductsResult getProductsResult() {
        return productsResult;
    }

    public SortResponse getSortResponse() {
        return sortResponse;
    }

    public String getUrl() {
        return productsResult != null ? productsResult.getUrl() : url;
    }

    @Override
    public int hashCode() {
        return Objects.hash(productsResult, partnerProducts, items, sortResponse, isAllLoaded, filterCount, url);
    }

    /**
     * True if either source says so, unlike the other getters, which read only one source.
     */
    public boolean isAllLoaded() {
        return (productsResult != null && productsResult.isAllLoaded()) || isAllLoaded;
    }

    /**
     * When productsResult is present, this flag can still make isAllLoaded true but cannot make it
     * false.
     */
    public void setAllLoaded(boolean allLoaded) {
        isAllLoaded = allLoaded;
    }

    /**
     * getFilterCount ignores this value whenever productsResult is present; the same holds for
     * setUrl and getUrl.
     */
    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    public void setItems(ArrayList<PortalItemOld> pages) {
        this.items = pages;
    }

    /**
     * Writes into the nested ProductsResult, so productsResult must be non-null; unlike
     * getProducts, this has no fallback to partnerProducts.
     */
    public void setProducts(ArrayList<Product> products) {
        productsResult.setProducts(products);
    }

    public void setSortResponse(SortResponse sortResponse) {
        this.sortResponse = sortResponse;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
