/*
 * Builds a login request from an email, a password and an optional cart id sent under the key
 * cart_id. The static factory makes an empty request and an inner Builder bound to it. Each setter
 * writes into that request, and build hands back the same object.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class RequestLogin extends BaseRequest {
    private String email;
    private String password;
    /**
     * Boxed Long, so the cart id can stay null when no cart is given.
     */
    @SerializedName("cart_id")
    private Long cartId;

    private RequestLogin(){

    }

    public static Builder newLoginBuilder() {
        return new RequestLogin().new Builder();
    }

    public class Builder {

        private Builder() {

        }

        public Builder setEmail(String email) {
            RequestLogin.this.email = email;
            return this;
        }

        public Builder setPassword(String password) {
            RequestLogin.this.password = password;
            return this;
        }

        public Builder setCartId(Long id) {
            RequestLogin.this.cartId = id;
            return this;
        }

        public RequestLogin build() {
            return RequestLogin.this;
        }

    }
}
