/*
 * Models a pair of an integer value and a text label parsed by Gson. The value defaults to 0 when
 * absent.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValueLabel implements Serializable {

    @SerializedName("value")
    private int value;
    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
