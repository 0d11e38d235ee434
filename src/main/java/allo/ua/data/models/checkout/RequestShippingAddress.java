/*
 * Request body for sending a shipping address at checkout, built through an inner Builder that
 * writes straight into one RequestShippingAddress instance. newRequestBuilder creates the request
 * and its Builder together. Each setter goes through a static assign helper to reach the private
 * fields, and build returns that same instance, so fields never set stay null or false and go out
 * as such.
 */
package allo.ua.data.models.checkout;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseRequest;

public class RequestShippingAddress extends BaseRequest {

    /**
     * The Builder is inner and its constructor private, so this factory is the only way shown to
     * get one, already bound to a fresh request.
     */
    public static Builder newRequestBuilder(){return new RequestShippingAddress().new Builder();}

    @SerializedName("cart_id")
    private String cartId;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("send_as_present_checked")
    private boolean sendAsPresentChecker;
    @SerializedName("shipping_address_id")
    private Long shippingAddressId;
    @SerializedName("additional_data")
    private BaseUser baseUser;
    @SerializedName("not_call_me")
    private UserForDontCallMe userForDontCallMe;
    @SerializedName("payment_additional_service")
    private UserForVisa userForVisa;

    public class Builder{
        private Builder(){}

        /**
         * Returns the enclosing instance, not a copy, so setter calls made on the Builder after
         * build still change the returned request.
         */
        public RequestShippingAddress build(){return RequestShippingAddress.this;}

        /**
         * Despite its name, this sets cartId, sent as "cart_id".
         */
        public Builder setCardId(String cartId){
            assignCartId(RequestShippingAddress.this,cartId);
            return this;
        }

        public Builder setCustomerId(String customerId){
            assignCustomerId(RequestShippingAddress.this,customerId);
            return this;
        }

        public Builder setPresentChecher(boolean checked){
            assignSendAsPresentChecker(RequestShippingAddress.this,checked);
            return this;
        }

        /**
         * Boxed Long, so a null id is allowed and stays distinct from zero.
         */
        public Builder setShippingAddressId(Long id){
            assignShippingAddressId(RequestShippingAddress.this,id);
            return this;
        }

        /**
         * Stored under the "additional_data" key; any BaseUser subclass may be passed here.
         */
        public Builder setUserAdditionalData(BaseUser baseUser){
            assignBaseUser(RequestShippingAddress.this,baseUser);
            return this;
        }

        public Builder setUserForDontCallMe(UserForDontCallMe userForDontCallMe){
            assignUserForDontCallMe(RequestShippingAddress.this,userForDontCallMe);
            return this;
        }

        public Builder setUserForVisa(UserForVisa visa){
            assignUserForVisa(RequestShippingAddress.this, visa);
            return this;
        }
    }

    /**
     * These package-level helpers are the only writers of the private fields shown; each
     * overwrites its field, so a later call replaces an earlier one.
     */
    static void assignBaseUser(RequestShippingAddress request,BaseUser baseUser){request.baseUser = baseUser;}

    static void assignCartId(RequestShippingAddress request,String id){request.cartId = id;}

    static void assignCustomerId(RequestShippingAddress request,String id){request.customerId = id;}

    static void assignSendAsPresentChecker(RequestShippingAddress request,boolean checked){request.sendAsPresentChecker = checked;}

    static void assignShippingAddressId(RequestShippingAddress request,Long id){request.shippingAddressId = id;}

    static void assignUserForDontCallMe(RequestShippingAddress request,UserForDontCallMe user){request.userForDontCallMe = user;}

    static void assignUserForVisa(RequestShippingAddress request,UserForVisa visa){request.userForVisa = visa;}


}
