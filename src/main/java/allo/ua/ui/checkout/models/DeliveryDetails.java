/*
 * Holds the delivery summary as four display strings: method, address, date and rise-on-floor.
 * Each is parsed from its own JSON key and returned unchanged, possibly null.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryDetails implements Serializable {

    @SerializedName("method")
    private String method;

    @SerializedName("address")
    private String address;

    @SerializedName("date")
    private String date;

    @SerializedName("rise_on_floor")
    private String riseOnFloor;

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getMethod() {
        return method;
    }

    public String getRiseOnFloor() {
        return riseOnFloor;
    }
}
