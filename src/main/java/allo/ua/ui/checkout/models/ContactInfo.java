/*
 * Holds the contact block of checkout: an enabled flag with hint texts, and first name, last name
 * and phone form fields. hasAllFields is true only when all three fields were present in the
 * parsed data. The hint texts live in a private nested class reached through static accessors, so
 * ContactEnabled hands out only the strings and never the hint object itself.
 */
package allo.ua.ui.checkout.models;

import allo.ua.utils.Utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactInfo implements Serializable {

    @SerializedName("is_enabled")
    private ContactEnabled enabled;

    @SerializedName("firstname")
    private FormField firstname;

    @SerializedName("lastname")
    private FormField lastname;

    @SerializedName("telephone")
    private FormField telephone;

    public FormField getFirstname() {
        return firstname;
    }

    public ContactEnabled getEnabled() {
        return enabled;
    }

    public FormField getLastname() {
        return lastname;
    }

    public FormField getTelephone() {
        return telephone;
    }

    public boolean hasAllFields() {
        return firstname != null && lastname != null && telephone != null;
    }

    public boolean isAllEmpty() {
        return Utils.anyHasErrors(firstname, lastname, telephone);
    }

    public class ContactEnabled implements Serializable {

        /**
         * Maps the val key to a primitive boolean, so a missing key reads as false.
         */
        @SerializedName("val")
        private boolean enabled;

        @SerializedName("additional")
        private ContactHint additional;

        public String getShortDescription() {
            return ContactHint.getShortDescription(additional);
        }

        public String getTooltip() {
            return ContactHint.getTooltip(additional);
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    private class ContactHint implements Serializable {

        @SerializedName("short_description")
        private String shortDescription;

        @SerializedName("tooltip")
        private String tooltip;

        /**
         * The hint is passed in explicitly and dereferenced at once, so the additional block must
         * have been present in the JSON for these lookups to return a value.
         */
        static String getShortDescription(ContactHint contactHint) {
            return contactHint.shortDescription;
        }

        static String getTooltip(ContactHint contactHint) {
            return contactHint.tooltip;
        }
    }
}
