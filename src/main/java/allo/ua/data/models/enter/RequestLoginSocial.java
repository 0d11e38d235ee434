/*
 * Builds the request for logging in through a social network: cart id, customer id, email,
 * password, a type string and social parameters holding an access token. The factory creates an
 * empty request and a Builder tied to it. Every setter writes into that one instance, and build
 * returns it rather than a copy, so setter calls made after build still change the returned
 * request.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseRequest;
import allo.ua.data.models.SocialParams;
import com.google.gson.annotations.SerializedName;
import app.prefs.AppPrefs;

public class RequestLoginSocial extends BaseRequest {
    @SerializedName("cart_id")
    private Long cartId;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("type")
    private String type;
    @SerializedName("social_params")
    private SocialParams socialParams;

    private RequestLoginSocial(){
    }

    public static Builder newSocialLoginBuilder(){
        return new RequestLoginSocial().new Builder();
    }

    public class Builder{

        private Builder(){
        }

        /**
         * Takes a primitive long, so callers cannot pass null; the AppPrefs.defaultId sentinel
         * becomes a null cartId instead, while any other id, e.g. 42, is stored boxed as it is.
         */
        public Builder setCartId(long id){
            // the default id means "no cart"
            if(id == AppPrefs.defaultId){
                RequestLoginSocial.this.cartId = null;
                return this;
            }
            RequestLoginSocial.this.cartId = id;
            return this;
        }

        /**
         * Returns void, so it cannot sit inside a chain of setters and must be called as a
         * separate statement.
         */
        public void setCustomer(String customerId){
            RequestLoginSocial.this.customerId = customerId;
        }

        public Builder setEmail(String email){
            RequestLoginSocial.this.email = email;
            return this;
        }

        public Builder setPassword(String password){
            RequestLoginSocial.this.password = password;
            return this;
        }

        public Builder setType(String type){
            RequestLoginSocial.this.type = type;
            return this;
        }

        /**
         * Each call wraps the token in a new SocialParams and replaces any earlier one.
         */
        public Builder setSocialParams(final String accessToken){
            SocialParams socialParams = new SocialParams();
            socialParams.setAccessToken(accessToken);
            RequestLoginSocial.this.socialParams = socialParams;
            return this;
        }

        public RequestLoginSocial build(){
            return RequestLoginSocial.this;
        }
    }
}
