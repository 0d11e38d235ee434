/*
 * Gson reads a saved address: its id, default flag and display text.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved delivery address of the customer.
 */
public class Address implements Serializable {

    @SerializedName("id")
    private Long addressId;

    /**
     * A missing is_default_shipping key leaves false; addressId, being a Long, stays null when id
     * is missing.
     */
    @SerializedName("is_default_shipping")
    private boolean isDefault;

    @SerializedName("formatted_address")
    private String formattedAddress;

    public Long getAddressId() {
        return addressId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
