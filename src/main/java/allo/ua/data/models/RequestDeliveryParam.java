/*
 * Request body for delivery parameters, assembled through an inner Builder bound to a single
 * instance. newRequestBuilder creates an empty request and a Builder tied to it. Each Builder
 * setter writes straight into that instance through a static assign helper and returns the Builder
 * for chaining, and build returns the same instance. Fields that are never set stay null.
 */
package allo.ua.data.models;

import allo.ua.data.models.checkout.UserForDontCallMe;
import allo.ua.data.models.checkout.UserForPresent;
import allo.ua.data.models.checkout.UserForVisa;

import com.google.gson.annotations.SerializedName;

public class RequestDeliveryParam extends BaseRequest {

    /**
     * The inner-class creation syntax ties the new Builder to this fresh RequestDeliveryParam,
     * which is the object that build later returns.
     */
    public static Builder newRequestBuilder() {
        return new RequestDeliveryParam().new Builder();
    }

    @SerializedName("cart_id")
    private Long cartId;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("payment_method")
    private String paymentMethod;
    /**
     * The explicit null matches the default, so an unset shipping code stays null like the other
     * fields.
     */
    @SerializedName("selected_shipping_code")
    private String selectedShippingCode = null;
    @SerializedName("send_as_present")
    private UserForPresent userForPresent;
    @SerializedName("payment_additional_service")
    private UserForVisa userForVisa;
    @SerializedName("not_call_me")
    private UserForDontCallMe userForDontCallMe;

    /**
     * build returns the enclosing object rather than a copy, so a setter called after build still
     * changes the request already returned, and repeated build calls return the same instance.
     */
    public class Builder {
        public RequestDeliveryParam build() {
            return RequestDeliveryParam.this;
        }

        public Builder setCartId(Long cartId) {
            assignCartId(RequestDeliveryParam.this, cartId);
            return this;
        }

        public Builder setCustomerId(String customerId) {
            assignCustomerId(RequestDeliveryParam.this, customerId);
            return this;
        }

        public Builder setPaymentMethod(String paymentMethod) {
            assignPaymentMethod(RequestDeliveryParam.this, paymentMethod);
            return this;
        }

        public Builder setSelectedShippingCode(String selectedShippingCode) {
            assignSelectedShippingCode(RequestDeliveryParam.this, selectedShippingCode);
            return this;
        }

        public Builder setUserForDontCallMe(UserForDontCallMe userForDontCallMe) {
            assignUserForDontCallMe(RequestDeliveryParam.this, userForDontCallMe);
            return this;
        }

        public Builder setUserForPresent(UserForPresent userForPresent) {
            assignUserForPresent(RequestDeliveryParam.this, userForPresent);
            return this;
        }

        public Builder setUserForVisa(UserForVisa userForVisa) {
            assignUserForVisa(RequestDeliveryParam.this, userForVisa);
            return this;
        }

        /**
         * Private, so code outside this class can get a Builder only through newRequestBuilder.
         */
        private Builder(){}
    }

    /*package*/ static void assignCartId(RequestDeliveryParam instance, Long val){
        // These package-private static helpers let the Builder, and any class in the same package,
        // set fields on a given instance without public setters on the request.
        instance.cartId = val;
    }

    /*package*/ static void assignCustomerId(RequestDeliveryParam instance, String val){
        instance.customerId = val;
    }

    /*package*/ static void assignPaymentMethod(RequestDeliveryParam instance, String val){
        instance.paymentMethod = val;
    }

    /*package*/ static void assignSelectedShippingCode(RequestDeliveryParam instance, String val){
        instance.selectedShippingCode = val;
    }

    /*package*/ static void assignUserForPresent(RequestDeliveryParam instance, UserForPresent val){
        instance.userForPresent = val;
    }

    /*package*/ static void assignUserForVisa(RequestDeliveryParam instance, UserForVisa val){
        instance.userForVisa = val;
    }

    /*package*/ static void assignUserForDontCallMe(RequestDeliveryParam instance, UserForDontCallMe val){
        instance.userForDontCallMe = val;
    }
}
