/*
 * Holds one basket as it arrives from the server and as it is stored in a local table, with the
 * cart id, line items, totals and validation errors. Gson fills the fields named in the
 * annotations, ORMLite manages the generated row key, and the setters let other code rebuild or
 * adjust the object. The cart id setter and getter work as a pair: a missing cart is stored as
 * null but always reads back as the app's default id.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

import allo.ua.ui.checkout.models.ValidationError;

import app.prefs.AppPrefs;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultBasket implements Serializable {

    @SerializedName("errors")
    private ArrayList<ValidationError> errors;

    @SerializedName("error_basket")
    private ValidationError error;

    @SerializedName("cart_id")
    private Long cartId;

    @SerializedName(value = "total_discount")
    private long totalDiscount;

    /**
     * ORMLite generates this key in column _id when the row is inserted; it is not one of the
     * server's basket values.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    @SerializedName("items")
    private ArrayList<ProductAkaItem> items;

    @SerializedName("product_count")
    private int productCount;

    @SerializedName("total_amount")
    private long totalAmount;

    @SerializedName("summary_qty")
    private int summary_qty;

    @SerializedName("products")
    private ArrayList<SimpleProductItem> simpleItems;

    /**
     * Kept apart from items; setItemsUi stores the caller's list as given, while setItems copies
     * its argument.
     */
    private ArrayList<ProductAkaItem> itemsUi;

    public Long getCartId() {
        // Never returns null: an unset id falls back to AppPrefs.defaultId, so after setCartId(0L)
        // this returns the default id rather than 0.
        return cartId == null ? (long) AppPrefs.defaultId : cartId;
    }

    public ValidationError getError() {
        return error;
    }

    public String getErrorMessage() {
        // Only the first entry's message is returned; a null or empty list yields an empty string,
        // never null.
        if (errors != null && !errors.isEmpty()) {
            return errors.get(0).getMessage();
        }
        return "";
    }

    public ArrayList<ValidationError> getErrors() {
        return errors;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ProductAkaItem> getItems() {
        return items;
    }

    public ArrayList<ProductAkaItem> getItemsUi() {
        return itemsUi;
    }

    public int getProductCount() {
        return productCount;
    }

    public ArrayList<SimpleProductItem> getSimpleItems() {
        return simpleItems;
    }

    public int getSummary_qty() {
        return summary_qty;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getTotalDiscount() {
        return totalDiscount;
    }

    // The default id and 0 both mean "no cart" and are stored as null
    public void setCartId(Long cartId) {
        this.cartId = (cartId == null || cartId == AppPrefs.defaultId || cartId == 0) ? null : cartId;
    }

    public void setError(ValidationError error) {
        this.error = error;
    }

    public void setErrors(ArrayList<ValidationError> errors) {
        this.errors = errors;
    }

    public void setErrors(List<ValidationError> errors) {
        // Copies into a new ArrayList, so a later change to the caller's list does not reach this
        // object; a null argument makes the ArrayList constructor throw.
        this.errors = new ArrayList<>(errors);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(ArrayList<ProductAkaItem> items) {
        // Stores a copy rather than the caller's list; a null argument throws in the ArrayList
        // constructor.
        this.items = new ArrayList<>(items);
    }

    public void setItemsUi(ArrayList<ProductAkaItem> itemsUi) {
        this.itemsUi = itemsUi;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setSimpleItems(ArrayList<SimpleProductItem> simpleItems) {
        this.simpleItems = simpleItems;
    }

    public void setSummary_qty(int summary_qty) {
        this.summary_qty = summary_qty;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalDiscount(long totalDiscount) {
        this.totalDiscount = totalDiscount;
    }
}
