/*
 * Models an option carrying a value, a label and a numeric id, either parsed by Gson or built in
 * code with an extra local text. localText is transient, so Gson and Java serialization both skip
 * it. After a serialize-and-read round trip, getLocalText returns null.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdValueLabel implements Serializable {

    @SerializedName("value")
    private String value;
    @SerializedName("label")
    private String label;
    @SerializedName("id")
    private int id;
    private transient String localText;

    public IdValueLabel() {
    }

    /**
     * Instances built here keep id at 0, since only Gson parsing fills it.
     */
    public IdValueLabel(String value, String label, String localText) {
        this.value = value;
        this.label = label;
        this.localText = localText;
    }

    public String getLabel() {
        return label;
    }

    public String getLocalText() {
        return localText;
    }

    public String getValue() {
        return value;
    }
}
