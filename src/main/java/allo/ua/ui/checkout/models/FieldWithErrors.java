/*
 * A form value whose errors are MobileTooltipError entries, so each error can carry mobile tooltip
 * text. getValue turns a missing val into an empty string, so callers never get null from it.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FieldWithErrors implements Serializable {

    @SerializedName("val")
    private String value;

    @SerializedName("errors")
    private List<MobileTooltipError> errors;

    @SerializedName("validation")
    private List<String> validation;

    public List<MobileTooltipError> getErrors() {
        return errors;
    }

    public String getValue() {
        return value != null ? value : "";
    }
}
