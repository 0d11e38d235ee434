/*
 * Response holding product sets grouped by category under the "packages" key. Its helpers read
 * that one list: one collects the categories, one flattens every product, one finds the products
 * of a given category id, and one tells whether any set exists. Each helper handles a missing list
 * instead of throwing.
 */
package allo.ua.data.models.productSets;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.Category;
import allo.ua.data.models.productCard.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductSetResponse extends BaseResponse {

    @SerializedName("packages")
    private ArrayList<ProductSetCategoryWithSets> categoriesWithSets;

    /**
     * Adds one category per entry, in order, and returns an empty list when the response has no
     * packages.
     */
    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categories = new ArrayList<>();

        if (categoriesWithSets != null) {
            for (ProductSetCategoryWithSets setCategoryWithSets : categoriesWithSets) {
                categories.add(setCategoryWithSets.getCategory());
            }
        }

        return categories;
    }

    /**
     * Flattens the products of all entries in order, skipping entries whose product list is null,
     * and never returns null.
     */
    public ArrayList<Product> getAllProducts() {
        ArrayList<Product> products = new ArrayList<>();

        if (categoriesWithSets == null) {
            return products;
        }

        for (ProductSetCategoryWithSets setCategoryWithSets : categoriesWithSets) {
            if (setCategoryWithSets.getProducts() != null) {
                products.addAll(setCategoryWithSets.getProducts());
            }
        }

        return products;
    }

    public ArrayList<ProductSetCategoryWithSets> getCategoriesWithSets() {
        return categoriesWithSets;
    }

    /**
     * Returns the products of the first entry whose category id matches, or null when there are no
     * packages or no match; each entry's category must be non-null.
     */
    public List<Product> getProductsByCategory(int categoryId) {
        if (categoriesWithSets == null) {
            return null;
        }

        for (ProductSetCategoryWithSets setCategoryWithSets : categoriesWithSets) {
            if (setCategoryWithSets.getCategory().getCategoryId() == categoryId) {
                return setCategoryWithSets.getProducts();
            }
        }

        return null;
    }

    /**
     * False for both a missing list and an empty one.
     */
    public boolean isSetsExist() {
        if (categoriesWithSets == null) return false;

        return !categoriesWithSets.isEmpty();
    }

    public void setCategoriesWithSets(ArrayList<ProductSetCategoryWithSets> categoriesWithSets) {
        this.categoriesWithSets = categoriesWithSets;
    }

}
