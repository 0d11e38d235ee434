package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The price block of a cart item. Amounts are whole numbers held as Long, so an absent JSON value
 * stays null.
 */
public class OrderPriceModel implements Serializable {

    @SerializedName("price")
    private Long price;

    @SerializedName("old_price")
    private Long oldPrice;

    @SerializedName("regular_price")
    private Long regularPrice;

    @SerializedName("special_price")
    private Long specialPrice;

    public Long getCurrentPrice() {
        return price;
    }

    public Long getOldPrice() {
        return oldPrice;
    }

    public Long getRegularPrice() {
        return regularPrice;
    }

    public Long getSpecialPrice() {
        return specialPrice;
    }

    public void setOldPrice(Long oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPrice(Long price) {
        this.price = price;
    }
}
