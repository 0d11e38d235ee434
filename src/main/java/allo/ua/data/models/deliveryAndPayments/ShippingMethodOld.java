/*
 * Groups a list of ShippingMethodData under one title, read from the title and data keys.
 */
package allo.ua.data.models.deliveryAndPayments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShippingMethodOld implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("data")
    private List<ShippingMethodData> data;

    public ShippingMethodOld() {
    }

    public ShippingMethodOld(String title, List<ShippingMethodData> data) {
        this.title = title;
        this.data = data;
    }

    /**
     * Despite the name result, this returns the data list itself, not a copy, so edits made
     * through it change this object; it is null when the object was built empty.
     */
    public List<ShippingMethodData> getResult() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the data list by reference.
     */
    public void setResult(List<ShippingMethodData> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ShippingMethodOld{" +
                "title='" + title + '\'' +
                ", result=" + data +
                '}';
    }

}
