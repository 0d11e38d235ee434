/*
 * Carries a list of orders and a flag read from "is_all_loaded", both filled by Gson on top of
 * whatever BaseResponse parses.
 */
package allo.ua.data.models.order;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.util.ArrayList;

public class ResponseOrders extends BaseResponse {
    @SerializedName("orders")
    public ArrayList<Order> orders;
    /**
     * Stays false when the key is absent, which is Java's default.
     */
    @SerializedName("is_all_loaded")
    public boolean isAllLoaded;

    public ArrayList<Order> getOrders() { return orders; }

    public boolean isAllLoaded() {
        return isAllLoaded;
    }

    public void setAllLoaded(boolean allLoaded) {
        isAllLoaded = allLoaded;
    }

    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }
}
