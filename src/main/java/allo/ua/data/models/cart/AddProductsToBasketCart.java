/*
 * A serializable model of a cart returned after adding products. Gson maps its JSON keys onto the
 * fields, and ORMLite stores the products list as one serialized column next to the discount,
 * total, cart id and coupon code. The errors, the notifications and the processed flag have no
 * database column, so a cart read back from the database has them empty or false.
 */
package allo.ua.data.models.cart;

import allo.ua.data.models.credit.response.BasketErrors;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class AddProductsToBasketCart implements Serializable {

    public ArrayList<ProductFromBasket> getProducts() {
        return products;
    }

    /**
     * The list starts empty, so a cart whose products are never set returns an empty list rather
     * than null.
     */
    @SerializedName("products")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<ProductFromBasket> products = new ArrayList<>();

    @SerializedName("discount")
    @DatabaseField
    private int discount;

    @SerializedName("total")
    @DatabaseField
    private double total;

    @SerializedName("cart_id")
    @DatabaseField
    private Long cartId;

    @SerializedName("coupon_code")
    @DatabaseField
    private String couponeCode;

    /**
     * There is no DatabaseField here, so errors exist only on a cart built from a response.
     */
    @SerializedName("errors")
    private BasketErrors errors;
    @SerializedName("notifications")
    private HashMap<String, Object> notifications;
    /**
     * This has no JSON key annotation and no database column. It starts false and only
     * setResponseProcessed changes it.
     */
    private boolean isResponseProcessed = false;


    public Long getCartId() {
        return cartId;
    }

    public String getCouponeCode() {
        return couponeCode;
    }

    public int getDiscount() {
        return discount;
    }

    public BasketErrors getErrors() {
        return errors;
    }

    public HashMap<String, Object> getNotifications() {
        return notifications;
    }

    public double getTotal() {
        return total;
    }

    public boolean isResponseProcessed() {
        return isResponseProcessed;
    }

    public void setCartId(Long cartId) {
        this.cartId = cartId;
    }

    public void setCouponeCode(String couponeCode) {
        this.couponeCode = couponeCode;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setProducts(ArrayList<ProductFromBasket> products) {
        this.products = products;
    }

    public void setResponseProcessed(boolean responseProcessed) {
        isResponseProcessed = responseProcessed;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
