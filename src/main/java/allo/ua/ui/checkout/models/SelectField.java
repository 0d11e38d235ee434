/*
 * A select input holding the chosen integer value and its label, the validation rules and errors,
 * and the option list under the list key. CustomerData compares this value with each option's
 * value to find the chosen city label.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelectField implements Serializable {

    @SerializedName("val")
    private Integer value;

    @SerializedName("label")
    private String label;

    @SerializedName("errors")
    List<ValidationError> errors;

    @SerializedName("validation")
    List<String> validation;

    @SerializedName("list")
    private List<ValueLabel> options;

    public int getValue() {
        return value;
    }
    public String getLabel() {
        return label;
    }

    public List<ValidationError> getErrors() {
        return errors;
    }

    public List<ValueLabel> getOptions() {
        return options;
    }
}
