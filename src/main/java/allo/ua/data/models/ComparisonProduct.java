/*
 * ORMLite row that links a product id to a category id and a position. The database assigns the id
 * on insert, so an object made with the three-argument constructor has id 0 until it is stored.
 * ORMLite uses the no-argument constructor to create instances when it reads rows.
 */
package allo.ua.data.models;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ComparisonProduct implements Serializable {

    /**
     * Generated by the database and exposed by no getter or setter, so only ORMLite reads or
     * writes it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "category_id")
    private int categoryID;

    @DatabaseField(columnName = "position")
    private int position;

    @DatabaseField(columnName = "product_id")
    private int productID;

    public ComparisonProduct(int categoryID, int position, int productID) {

        this.categoryID = categoryID;
        this.position = position;
        this.productID = productID;
    }

    public int getCategoryID() {

        return categoryID;
    }

    public int getPosition() {

        return position;
    }

    public int getProductID() {

        return productID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public ComparisonProduct() {
    }
}
