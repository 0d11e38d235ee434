/*
 * Holds a string field value with its validation rule names and errors. hasErrors is true only for
 * a present, non-empty list. getFirstErrorMessage reads the message of the first entry in the
 * list.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FieldState2 implements Serializable {

    @SerializedName("val")
    String value;

    @SerializedName("validation")
    List<String> validation;

    @SerializedName("errors")
    List<ValidationError> errors;

    public List<ValidationError> getErrors() {
        return errors;
    }

    public String getFirstErrorMessage() {
        return getErrors().get(0) != null ? getErrors().get(0).getMessage() : null;
    }

    public String getValue() {
        return value;
    }

    public boolean hasErrors() {
        return getErrors() != null && !getErrors().isEmpty();
    }
}
