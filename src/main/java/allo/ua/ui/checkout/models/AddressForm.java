/*
 * Models the address part of a checkout form as Gson reads it from the server's JSON. It holds a
 * street choice plus house and apartment text fields, and each can carry validation errors. The
 * nested street option keeps its chosen numeric value, a display label, server errors and
 * validation rule names. Its own hasErrors is true only when the errors list is present and
 * non-empty.
 */
package allo.ua.ui.checkout.models;

import allo.ua.utils.Utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressForm implements Serializable {

    @SerializedName("street_id")
    private StreetOption streetId;

    @SerializedName("house")
    private FormField house;

    @SerializedName("apartment")
    private FormField apartment;

    public FormField getApartment() {
        return apartment;
    }

    public FormField getHouse() {
        return house;
    }

    public StreetOption getStreetId() {
        return streetId;
    }

    public boolean hasErrors() {
        return Utils.anyHasErrors(house) || streetId.hasErrors();
    }

    public class StreetOption implements Serializable {

        @SerializedName("val")
        private int value;

        @SerializedName("label")
        private String label;

        @SerializedName("errors")
        private List<ValidationError> errors;

        @SerializedName("validation")
        private List<String> validation;

        public List<ValidationError> getErrors() {
            return errors;
        }

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }

        public boolean hasErrors() {
            return errors != null && !errors.isEmpty();
        }
    }
}
