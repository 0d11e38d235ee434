/*
 * Holds the gifts listed under a product's child_products entry.
 */
package allo.ua.data.models.cart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChildProduct implements Serializable {
    @SerializedName("gifts")
    private ArrayList<GiftProduct> gifts;

    public List<GiftProduct> getGifts() {
        return gifts;
    }

    /**
     * The list is copied into a new ArrayList, so passing null throws NullPointerException.
     */
    public void setGifts(List<GiftProduct> gifts) {
        this.gifts = new ArrayList<>(gifts);
    }
}
