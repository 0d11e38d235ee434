/*
 * Models an orders response parsed by Gson: the list of orders plus a flag from is_all_loaded.
 */
package allo.ua.data.models.cabinet;

import allo.ua.data.models.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOrders extends BaseResponse {

    @SerializedName("is_all_loaded")
    public boolean isAllLoaded;

    /**
     * Stays null, not empty, when the JSON lacks an orders key.
     */
    @SerializedName("orders")
    public ArrayList<Order> orders;

    /**
     * Returns the stored list itself, so changes by the caller alter this response.
     */
    public ArrayList<Order> getOrders() {
        return  orders;
    }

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
