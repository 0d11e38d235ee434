/*
 * Read-only wrapper for the tooltip text key; because there is no setter, only deserialization
 * fills it.
 */
package allo.ua.data.models.deliveryAndPayments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingTooltip implements Serializable {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
