/*
 * Builds a social-network registration request holding an email, a first name, a type string and a
 * uid. A Builder fills it, and its setters write straight into the request the factory made.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class RequestRegistrationSocial extends BaseRequest {
    private String email;
    /**
     * Serialized as first_name; the Builder fills it through setName rather than a setter named
     * after the field.
     */
    @SerializedName("first_name")
    private String firstName;
    private String type;
    private String uid;

    private RequestRegistrationSocial(){

    }

    public static Builder newRegistrationSocialBuilder() {
        return new RequestRegistrationSocial().new Builder();
    }

    public class Builder{

        private Builder(){

        }

        public Builder setEmail(String email){
            RequestRegistrationSocial.this.email = email;
            return this;
        }

        public Builder setName(String name){
            RequestRegistrationSocial.this.firstName = name;
            return this;
        }

        public Builder setType(String type){
            RequestRegistrationSocial.this.type = type;
            return this;
        }

        /**
         * Stores the uid as given, with no check that it is non-null or non-empty.
         */
        public Builder setUID(String uid){
            RequestRegistrationSocial.this.uid = uid;
            return this;
        }

        /**
         * Returns the instance being filled, so the Builder and the result share state.
         */
        public RequestRegistrationSocial build(){
            return RequestRegistrationSocial.this;
        }
    }
}
