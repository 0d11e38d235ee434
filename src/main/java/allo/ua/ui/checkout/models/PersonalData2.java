/*
 * Personal-data block of a checkout form: first, middle and last name as FormField objects, a tax
 * number block typed as PersonalData, and block-level errors. isNameIncomplete combines the
 * per-field check from Utils.anyHasErrors with hasErrors. An error reported by either of them
 * marks the block incomplete.
 */
package allo.ua.ui.checkout.models;

import allo.ua.utils.Utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalData2 implements Serializable {

    @SerializedName("errors")
    private List<ValidationError> errors;

    @SerializedName("firstname")
    private FormField firstName;

    @SerializedName("middlename")
    private FormField middleName;

    @SerializedName("lastname")
    private FormField lastName;

    /**
     * Read from inn and typed as PersonalData rather than FormField; it takes no part in the name
     * check.
     */
    @SerializedName("inn")
    private PersonalData inn;

    public List<ValidationError> getErrors() {
        return errors;
    }

    public FormField getFirstName() {
        return firstName;
    }

    public PersonalData getInn() {
        return inn;
    }

    public FormField getLastName() {
        return lastName;
    }

    public FormField getMiddleName() {
        return middleName;
    }

    /**
     * True when Utils.anyHasErrors holds for the three name fields, or when any block-level error
     * is present.
     */
    public boolean isNameIncomplete() {
        return ((Utils.anyHasErrors(this.firstName, this.lastName, this.middleName)) || (this.hasErrors()));
    }

    /**
     * A null list and an empty list both count as no errors.
     */
    public boolean hasErrors() {
        return ((null != errors) && !errors.isEmpty());
    }
}
