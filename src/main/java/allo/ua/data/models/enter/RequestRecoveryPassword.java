/*
 * Builds a password recovery request from a hash, a new password and an optional cart id sent as
 * cart_id. Its Builder's setters write into the request the factory created.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other Builder-based requests here, it declares no private constructor, so the
 * implicit public no-argument one also lets code create it directly.
 */
public class RequestRecoveryPassword extends BaseRequest {
    private String hash;
    private String password;
    @SerializedName("cart_id")
    private Long cartId;

    public static Builder newRequestRecoveryPasswordBuilder(){
        return new RequestRecoveryPassword().new Builder();
    }

    public class Builder{

        private Builder(){

        }

        public Builder setCartId(Long cartId){
            RequestRecoveryPassword.this.cartId = cartId;
            return this;
        }

        public Builder setHash(String hash ){
            RequestRecoveryPassword.this.hash = hash;
            return this;
        }

        public Builder setPassword(String password){
            RequestRecoveryPassword.this.password = password;
            return this;
        }

        public RequestRecoveryPassword build(){
            return RequestRecoveryPassword.this;
        }
    }

}
