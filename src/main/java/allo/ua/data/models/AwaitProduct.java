/*
 * Pairs a user email with a product id as an ORMLite row, mapped to the user_email and product_id
 * columns, and is Serializable.
 */
package allo.ua.data.models;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class AwaitProduct implements Serializable {
    @DatabaseField(columnName = "user_email")
    private String userEmail;
    @DatabaseField(columnName = "product_id")
    private int productID;

    public AwaitProduct(String user, int product_id) {
        userEmail = user;
        productID = product_id;
    }

    public int getProductID() {
        return productID;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * ORMLite builds rows through this no-argument constructor and then fills the fields, so it
     * must stay even though it sets nothing.
     */
    public AwaitProduct() {
        //Empty constructor
    }
}
