/*
 * Tracks one category's id, name, product count and list of product ids, plus a deprecated
 * Category built from the same id and name. This class never ties the count to the size of the id
 * list, so the two can differ.
 */
package allo.ua.data.models;

import java.util.ArrayList;

public class CategoryForComparison {

    private int categoryId;
    private String categoryName;
    private int countOfProducts = 0;
    @Deprecated
    private Category category;
    private ArrayList<Integer> productIdsList = new ArrayList<>();

    /**
     * Starts the count at 1, because incrementCountOfProducts moves it from 0 to 1; category stays
     * null here.
     */
    public CategoryForComparison() {
        incrementCountOfProducts();
    }

    public CategoryForComparison(int categoryId, String categoryName, int countOfProducts) {
        category = new Category(categoryId, categoryName);
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.countOfProducts = countOfProducts;
    }

    public Category getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCountOfProducts() {
        return countOfProducts;
    }

    public ArrayList<Integer> getProductIdsList() {
        return productIdsList;
    }

    /**
     * Post-increment: returns the count before adding one, so a count of 3 returns 3 and leaves 4.
     */
    public int incrementCountOfProducts() {
        return countOfProducts++;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCountOfProducts(int countOfProducts) {
        this.countOfProducts = countOfProducts;
    }

    public void setProductIdsList(ArrayList<Integer> productIdsList) {
        this.productIdsList = productIdsList;
    }
}
