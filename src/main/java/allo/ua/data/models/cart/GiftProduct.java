/*
 * A gift attached to a basket product, holding its image, price, names and its own notification
 * list, all mapped from JSON. ProductAkaItem.getGiftNotification collects these notification lists
 * across every gift of an item.
 */
package allo.ua.data.models.cart;

import allo.ua.ui.checkout.models.OrderPriceModel;
import allo.ua.ui.checkout.models.ValidationError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GiftProduct implements Serializable {
    @SerializedName("img")
    private String img;

    /**
     * The field is named notifis but maps the JSON key "notifications".
     */
    @SerializedName("notifications")
    private ArrayList<ValidationError> notifis;

    @SerializedName("price")
    private OrderPriceModel price;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("title")
    private String title;

    public String getImg() {
        return img;
    }

    public List<ValidationError> getNotifis() {
        return notifis;
    }

    public OrderPriceModel getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getTitle() {
        return title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The list is copied into a new ArrayList, so a null argument throws NullPointerException.
     * getNotifis, by contrast, returns the stored list itself.
     */
    public void setNotifis(List<ValidationError> notifis) {
        this.notifis = new ArrayList<>(notifis);
    }

    public void setPrice(OrderPriceModel price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
