package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

/**
 * The fixed value sets of the checkout answers.
 */
public class CheckoutEnums {

    /**
     * Where a loyalty-points payment of an order stands; the server sends the lower-case name.
     */
    public enum StatusType {
        @SerializedName("actual_points")
        ACTUAL_POINTS("actual_points"),
        @SerializedName("wait_confirmation")
        WAIT_CONFIRMATION("wait_confirmation"),
        @SerializedName("paid_by_point")
        PAID_BY_POINT("paid_by_point"),
        @SerializedName("buyer_confirmed")
        BUYER_CONFIRMED("buyer_confirmed"),
        @SerializedName("default_empty_state")
        DEFAULT_EMPTY_STATE("default_empty_state");

        private final String status;

        StatusType(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * How a delivery is addressed: to a street address, to a department, or not at all.
     */
    public enum AddressType {
        ADDRESS,
        DEPARTMENT,
        NOT_ADDRESS
    }

    /**
     * The checks an order must pass before it can be placed.
     */
    public enum ConditionType {
        ADDITIONAL_FIELD_CONDITION,
        SHIPPING_DEPARTMENT_CONDITION,
        DONT_CALL_ME_CONDITION,
        PAYMENT_CONDITION,
        SHIPPING_ADDRESS_CONDITION,
        VISE_ADDITIONAL_FIELD_CONDITION
    }
}
