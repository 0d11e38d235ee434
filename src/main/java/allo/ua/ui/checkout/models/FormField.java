/*
 * The basic checkout input: a string value, its validation rule names and the server's errors.
 * getValue maps null to an empty string, yet setValue can still store null. Errors can be replaced
 * locally with setErrors.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FormField implements Serializable {

    @SerializedName("val")
    private String value;

    @SerializedName("errors")
    private List<ValidationError> errors;

    @SerializedName("validation")
    private List<String> validation;

    public List<ValidationError> getErrors() {
        return errors;
    }

    public String getValue() {
        return value != null ? value : "";
    }

    public void setErrors(List<ValidationError> errors) {
        this.errors = errors;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
