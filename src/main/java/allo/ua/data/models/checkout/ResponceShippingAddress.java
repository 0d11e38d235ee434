/*
 * Response to a shipping address request. Its "data" object carries the server's view of the
 * additional-information, do-not-call and Visa payment options, a delivery period text and
 * optional basket errors. Only getAddress is exposed on the outer class, so data is filled by Gson
 * alone.
 */
package allo.ua.data.models.checkout;

import com.google.gson.annotations.SerializedName;
import annotations.Optional;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.credit.response.BasketErrors;

public class ResponceShippingAddress extends BaseResponse {

    private ShippingAddress data;

    public ShippingAddress getAddress() { return data;}


    /**
     * Inner (non-static) class whose fields each map to one JSON key; absent keys leave the field
     * null.
     */
    public class ShippingAddress{

        @SerializedName("additional_information_service")
        private BaseUser baseUser;

        @SerializedName("not_call_service")
        private UserForDontCallMe userForDontCallMe;

        @SerializedName("payment_additional_service")
        private UserForVisa userForVisa;

        /**
         * Read from "delivery_period_text" even though the field and accessors are named
         * deliveryTime.
         */
        @SerializedName("delivery_period_text")
        private String deliveryTime;

        @SerializedName("errors")
        @Optional
        private BasketErrors errors;

        public BaseUser getBaseUser() {
            return baseUser;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public BasketErrors getErrors() {
            return errors;
        }

        public UserForDontCallMe getUserForDontCallMe() {
            return userForDontCallMe;
        }

        public UserForVisa getUserForVisa() {
            return userForVisa;
        }

        public void setBaseUser(BaseUser baseUser) {
            this.baseUser = baseUser;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setErrors(BasketErrors errors) {
            this.errors = errors;
        }

        public void setUserForDontCallMe(UserForDontCallMe userForDontCallMe) {
            this.userForDontCallMe = userForDontCallMe;
        }

        public void setUserForVisa(UserForVisa userForVisa) {
            this.userForVisa = userForVisa;
        }
    }
}
