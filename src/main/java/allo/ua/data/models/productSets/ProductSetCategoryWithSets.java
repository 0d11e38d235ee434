package allo.ua.data.models.productSets;

import allo.ua.data.models.Category;
import allo.ua.data.models.productCard.Product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One package of a product set: the category it belongs to and the products it offers.
 */
public class ProductSetCategoryWithSets implements Serializable {

    /** The placeholder category the set list shows while loading. */
    public static final ProductSetCategoryWithSets EMPTY = new ProductSetCategoryWithSets();

    @SerializedName("category")
    private Category category;

    @SerializedName("products")
    private List<Product> products;

    @SerializedName("is_all_loaded")
    private boolean isAllLoaded;

    public Category getCategory() {
        return category;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public boolean isAllLoaded() {
        return isAllLoaded;
    }

    public void setAllLoaded(boolean allLoaded) {
        isAllLoaded = allLoaded;
    }
}
