/*
 * Holds the gifts and services attached to a basket product as two lists that Gson fills from
 * JSON.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.gift.GiftModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildProduct implements Serializable {

    @SerializedName("gifts")
    private ArrayList<GiftModel> gifts;

    @SerializedName("services")
    private ArrayList<ServicesType> services;

    public List<GiftModel> getGifts() {
        return this.gifts;
    }

    public ArrayList<ServicesType> getServices() {
        return this.services;
    }

    /**
     * Copies the argument into a new ArrayList, so later changes to the caller's list do not reach
     * this object. A null argument throws NullPointerException. setServices, by contrast, keeps
     * the list it is given.
     */
    public void setGifts(List<GiftModel> gifts) {
        this.gifts = new ArrayList<>(gifts);
    }

    public void setServices(ArrayList<ServicesType> services) {
        this.services = services;
    }
}
