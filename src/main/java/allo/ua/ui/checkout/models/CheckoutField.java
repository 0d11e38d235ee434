/*
 * Models one server-driven form field for Gson: its text data, label, whether the user may edit
 * it, and any validation errors. The errors list stays null when the JSON has no "errors" key.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckoutField implements Serializable {

    @SerializedName("editable")
    private boolean editable;
    @SerializedName("errors")
    private List<ValidationError> errors;
    @SerializedName("data")
    private String data;
    @SerializedName("label")
    private String label;

    public boolean isEditable() {
        return editable;
    }

    public String getData() {
        return data;
    }

    public List<ValidationError> getErrors() {
        return errors;
    }
}
