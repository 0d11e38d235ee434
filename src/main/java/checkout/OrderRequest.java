/*
 * Models one order inside a checkout update: its quote, chosen payment and shipping, do-not-call
 * contact data, order-acceleration names, a note, and app instance and session ids. Nested static
 * classes give each part its own JSON object. PaymentOrder and ShippingOrder wrap a selected value
 * with extra data from PaymentData or ShippingRequest and a user_choice flag. Every part is set
 * through setters or constructors and serialized by Gson, and UpdateCheckoutRequest carries a list
 * of these under orders.
 */
package checkout;

import allo.ua.data.models.checkout.UserForDontCallMe;

import com.google.gson.annotations.SerializedName;

import dontcallme.DontCallMeInteractions;

import java.io.Serializable;

public class OrderRequest implements Serializable {

    /**
     * A String here, while QuoteStatusRequest sends its quote id as a long.
     */
    @SerializedName("quote_id")
    private String quoteId;
    @SerializedName("payment")
    private PaymentOrder payment;
    @SerializedName("shipping")
    private ShippingOrder shipping;
    @SerializedName("not_call_me")
    private NotCallMeOrder notCallMe;
    @SerializedName("order_processing_acceleration")
    private AccelerationOrder accelerationData;
    @SerializedName("note")
    private String note;
    @SerializedName("app_instance_id")
    private String appInstanceId;
    @SerializedName("session_id")
    private String sessionId;

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void setShipping(ShippingOrder shipping) {
        this.shipping = shipping;
    }

    public void setNotCallMe(NotCallMeOrder notCallMe) {
        this.notCallMe = notCallMe;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAcceleration(AccelerationOrder data) {
        this.accelerationData = data;
    }

    public void setPayment(PaymentOrder payment) {
        this.payment = payment;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Pairs a payment value with its details. additional may be null, since PaymentData's builder
     * returns null when no bill, visa or credit part was set.
     */
    public static class PaymentOrder implements Serializable {
        @SerializedName("val")
        private String value;
        @SerializedName("additional")
        private PaymentData additional;
        @SerializedName("user_choice")
        private boolean userChoice;

        public PaymentOrder(String value, PaymentData paymentData, boolean userChoice) {
            this.value = value;
            this.additional = paymentData;
            this.userChoice = userChoice;
        }
    }

    /**
     * Same shape as PaymentOrder, for delivery. additional may be null, since ShippingRequest's
     * builder returns null when no address part was set.
     */
    public static class ShippingOrder implements Serializable {
        @SerializedName("val")
        private String value;
        @SerializedName("additional")
        private ShippingRequest additional;
        @SerializedName("user_choice")
        private boolean userChoice;

        public ShippingOrder(String value, ShippingRequest shipping, boolean userChoice) {
            this.value = value;
            this.additional = shipping;
            this.userChoice = userChoice;
        }
    }

    /**
     * Carries the do-not-call choice and the contact to use. Its values come from a
     * UserForDontCallMe plus an interaction flag looked up per delivery type.
     */
    public static class NotCallMeOrder implements Serializable {
        @SerializedName("is_enabled")
        private boolean enabled;
        @SerializedName("lastname")
        private String lastname;
        @SerializedName("firstname")
        private String firstname;
        @SerializedName("telephone")
        private String telephone;
        /**
         * Starts as false, and that is what is sent when no interaction is stored for the delivery
         * type.
         */
        @SerializedName("user_interact")
        private boolean userInteract = false;

        /**
         * dontCall must not be null, since its getters are called at once. deliveryType is the key
         * looked up in the shared DontCallMeInteractions map.
         */
        public NotCallMeOrder(UserForDontCallMe dontCall, String deliveryType){
            setEnabled(dontCall.isChecked());
            setFirstname(dontCall.getFirstname());
            setLastname(dontCall.getLastname());
            setTelephone(dontCall.getTelephone());
            // Interaction flag is only sent when one was recorded for this delivery type
            if (DontCallMeInteractions.INSTANCE.getInteractions().containsKey(deliveryType))
                setUserInteract(DontCallMeInteractions.INSTANCE.getInteractions().get(deliveryType));
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUserInteract(boolean userInteract) {
            this.userInteract = userInteract;
        }
    }

    /**
     * Two names sent under separate acceleration_ keys, set once in the constructor and with no
     * setters.
     */
    public static class AccelerationOrder implements Serializable {
        @SerializedName("acceleration_firstname")
        private String accelerationFirstname;
        @SerializedName("acceleration_lastname")
        private String accelerationLastname;

        public AccelerationOrder(String accelerationFirstname, String accelerationLastname) {
            this.accelerationFirstname = accelerationFirstname;
            this.accelerationLastname = accelerationLastname;
        }
    }
}
