/*
 * Builds a request carrying an email, a password, a social string and a uid, with every field set
 * through a Builder bound to a single instance. build returns that instance itself, so setters
 * called after build still modify it.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseRequest;

public class RequestUpdateSocialRegister extends BaseRequest {
    private String email;
    private String password;
    private String social;
    private String uid;

    /**
     * Private, so the factory method is the only way to get an instance.
     */
    private RequestUpdateSocialRegister(){
    }

    public static Builder newUpdateSocialRegisterBuilder() {
        return new RequestUpdateSocialRegister().new Builder();
    }

    public class Builder {

        private Builder() {
        }

        public Builder setEmail(String email) {
            RequestUpdateSocialRegister.this.email = email;
            return this;
        }

        public Builder setPassword(String password) {
            RequestUpdateSocialRegister.this.password = password;
            return this;
        }

        public Builder setSocial(String social) {
            RequestUpdateSocialRegister.this.social = social;
            return this;
        }

        public Builder setUID(String uid) {
            RequestUpdateSocialRegister.this.uid = uid;
            return this;
        }

        public RequestUpdateSocialRegister build() {
            return RequestUpdateSocialRegister.this;
        }
    }
}
