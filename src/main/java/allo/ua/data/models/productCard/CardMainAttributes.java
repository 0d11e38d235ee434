/*
 * A read-only label and value pair that Gson fills from the label and value keys; there are no
 * setters.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardMainAttributes implements Serializable {
    @SerializedName("value")
    private String value;
    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
