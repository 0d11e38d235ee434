/*
 * Gson-mapped wrapper that carries one delivery block read from the JSON key address; getAddress
 * returns it as parsed, or null when the key is absent.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    @SerializedName("address")
    private DeliveryInfo address;

    public DeliveryInfo getAddress() {
        return address;
    }
}
