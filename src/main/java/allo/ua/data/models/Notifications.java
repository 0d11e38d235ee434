/*
 * Wraps the list of price-type notifications that Gson reads from "price_type_notification". The
 * list starts empty, and @Expose keeps it when the Gson instance includes only exposed fields.
 */
package allo.ua.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Notifications {

    @Expose
    @SerializedName(value = "price_type_notification")
    private List<PriceTypeNotification> priceTypeNotification = new ArrayList<>();

    public List<PriceTypeNotification> getPriceTypeNotification() {
        return priceTypeNotification;
    }

    public void setPriceTypeNotification(List<PriceTypeNotification> priceTypeNotification) {
        this.priceTypeNotification = priceTypeNotification;
    }

}
