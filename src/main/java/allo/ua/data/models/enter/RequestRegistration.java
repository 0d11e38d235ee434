/*
 * Builds a registration request from a name, an email and a password through a Builder tied to one
 * request instance, which build returns as it is.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class RequestRegistration extends BaseRequest {
    /**
     * The value given to setName is serialized under the key first_name, not name.
     */
    @SerializedName("first_name")
    private String name;
    private String email;
    private String password;

    private RequestRegistration(){

    }

    public static Builder newRequestRegistrationBuilder(){
        return new RequestRegistration().new Builder();
    }

    public class Builder{

        private Builder(){

        }

        public Builder setEmail(String email){
            RequestRegistration.this.email = email;
            return this;
        }

        /**
         * Fills the field serialized as first_name.
         */
        public Builder setName(String name){
            RequestRegistration.this.name = name;
            return this;
        }

        public Builder setPassword(String password){
            RequestRegistration.this.password = password;
            return this;
        }

        public RequestRegistration build(){
            return RequestRegistration.this;
        }
    }

}
