/*
 * Gson-mapped checkout payload with the cart's products plus top-level errors and notifications;
 * each list stays null when its key is missing. It extends BaseRequest, so it also carries
 * whatever that base type declares.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.BaseRequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckoutData2 extends BaseRequest implements Serializable {

    @SerializedName("errors")
    private List<ValidationError> errors;

    @SerializedName("notifications")
    private List<ValidationError> notifications;

    @SerializedName("products")
    private List<CartProduct> products;

    public List<ValidationError> getErrors() {
        return errors;
    }

    public List<ValidationError> getNotifications() {
        return notifications;
    }

    public List<CartProduct> getProducts() {
        return products;
    }
}
