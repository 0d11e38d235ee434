/*
 * Shipping section of checkout: the chosen method, details text, notifications, an additional
 * address block and the available shipping methods. ShippingMethods holds the options and the
 * selected value as a string. getSelectedOption resolves that string to an option, and the courier
 * checks compare the resolved option's value with fixed method codes. userChoice is the only field
 * with a setter.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShippingInfo implements Serializable {

    /**
     * Non-static inner class, so each instance belongs to an enclosing ShippingInfo.
     */
    public class ShippingMethods implements Serializable {

        @SerializedName("errors")
        private List<ValidationError> errors;

        @SerializedName("list")
        private List<IdValueLabel> options;

        @SerializedName("notifications")
        private List<ValidationError> notifications;

        @SerializedName("upd")
        private boolean updated;

        /**
         * The selected method code, matched against option values rather than list positions.
         */
        @SerializedName("val")
        private String value;

        /**
         * Linear scan that returns the first option whose value equals val, or null when options
         * is null or nothing matches. Every option scanned must have a non-null value, because
         * equals is called on it.
         */
        public IdValueLabel getSelectedOption() {
            if (null != options) {
                for (IdValueLabel option : options) {
                    if (option.getValue().equals(value)) {
                        return option;
                    }
                }
            }

            return null;
        }

        public String getValue() {
            return value;
        }

        public List<ValidationError> getErrors() {
            return errors;
        }

        public List<IdValueLabel> getOptions() {
            return options;
        }

        public boolean isCourierShipping() {
            // Needs a matching selected option, because the result of getSelectedOption is
            // dereferenced directly and null would throw; the lookup repeats for each comparison.
            // Example: a val of "courier" that matches an option gives true, and
            // "cshipping_upcourier" gives true here and also in isUpCourier.
            return getSelectedOption().getValue().equals("cshipping_upcourier") ||
                    getSelectedOption().getValue().equals("cshipping_misttarget") ||
                    getSelectedOption().getValue().equals("cshipping_target") ||
                    getSelectedOption().getValue().equals("cshipping_jucourier")  ||
                    getSelectedOption().getValue().equals("cshipping_corsacourier") ||
                    getSelectedOption().getValue().equals("courier");
        }

        public boolean isUpCourier() {
            return getSelectedOption().getValue().equals("cshipping_upcourier");
        }

        public boolean isUpdated() {
            return updated;
        }
    }

    @SerializedName("additional")
    private AddressInfo additional;

    @SerializedName("details")
    private String details;

    @SerializedName("method")
    private String method;

    @SerializedName("notifications")
    private List<ValidationError> notifications;

    @SerializedName("shipping_methods")
    private ShippingMethods shippingMethods;

    @SerializedName("user_choice")
    private boolean userChoice;

    public AddressInfo getAdditional() {
        return additional;
    }

    public String getDetails() {
        return details;
    }

    public String getMethod() {
        return method;
    }

    public List<ValidationError> getNotifications() {
        return notifications;
    }

    public ShippingMethods getShippingMethods() {
        return shippingMethods;
    }

    public boolean isUserChoice() {
        return userChoice;
    }

    public void setUserChoice(boolean userChoice) {
        this.userChoice = userChoice;
    }
}
