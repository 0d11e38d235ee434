/*
 * Models a personal-data form block (inn, gender, date of birth) with its own error list, parsed
 * by Gson. getGenderType maps the gender field's string value to the Gender enum. isIncomplete
 * combines per-field checks with the block-level errors.
 */
package allo.ua.ui.checkout.models;

import allo.ua.utils.Utils;

import badges.Gender;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalData implements Serializable {

    @SerializedName("errors")
    private List<ValidationError> errors;
    @SerializedName("inn")
    private FormField inn;
    @SerializedName("gender")
    private FormField gender;
    @SerializedName("dob")
    private FormField dob;

    public FormField getDob() {
        return dob;
    }

    public List<ValidationError> getErrors() {
        return errors;
    }

    public FormField getGender() {
        return gender;
    }

    /**
     * A null field or null value gives UNDEFINED. "1" gives MAN and "2" gives WOMAN, while any
     * other string, such as "3", reaches the default branch and also gives UNDEFINED.
     */
    public Gender getGenderType() {
        if (getGender() == null || getGender().getValue() == null) {
            return Gender.UNDEFINED;
        }
        switch (getGender().getValue()) {
            case "1":
                return Gender.MAN;
            case "2":
                return Gender.WOMAN;
            default:
                return Gender.UNDEFINED;
        }
    }

    public FormField getInn() {
        return inn;
    }

    /**
     * A null list and an empty list both give false.
     */
    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }

    /**
     * True when Utils.anyHasErrors reports true for any of inn, dob or gender, or when the error
     * list is non-empty.
     */
    public boolean isIncomplete() {
        return Utils.anyHasErrors(inn, dob, gender) || hasErrors();
    }
}
