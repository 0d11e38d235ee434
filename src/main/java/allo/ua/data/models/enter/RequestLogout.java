/*
 * Builds a logout request from a customer id, sent as customer_id, and a type string. It uses a
 * Builder bound to one request instance, which build returns directly.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class RequestLogout extends BaseRequest {
    @SerializedName("customer_id")
    private String customerId;
    private String type;

    private RequestLogout(){

    }

    public static Builder newRequestLogoutBuilder(){
        return new RequestLogout().new Builder();
    }

    public class Builder{

        private Builder(){

        }

        public Builder setCustomerId(String customerId ){
            RequestLogout.this.customerId = customerId;
            return this;
        }

        public Builder setType(String type){
            RequestLogout.this.type = type;
            return this;
        }

        /**
         * Returns the same instance on each call, not a copy.
         */
        public RequestLogout build(){
            return RequestLogout.this;
        }
    }
}
