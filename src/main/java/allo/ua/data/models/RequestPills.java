/*
 * Request body holding a "donation_amount" float and a type string. It is created through its
 * Builder, which writes into one instance and returns that instance from build.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

public class RequestPills extends BaseRequest {

    public static Builder newRequestPillsBuilder() {
        return new RequestPills().new Builder();
    }

    @SerializedName("donation_amount")
    private float amount;
    /**
     * Unannotated, so Gson serializes it under the key "type".
     */
    private String type;

    /**
     * Private, so outside this class newRequestPillsBuilder is the only way to create an instance.
     */
    private RequestPills(){}

    public class Builder {
        public RequestPills build() {
            return RequestPills.this;
        }

        public Builder setAmount(float amount) {
            assignAmount(RequestPills.this, amount);
            return this;
        }

        public Builder setType(String type) {
            assignType(RequestPills.this, type);
            return this;
        }

        private Builder(){}
    }

    /*package*/ static void assignAmount(RequestPills instance, float val){
        instance.amount = val;
    }

    /*package*/ static void assignType(RequestPills instance, String val){
        instance.type = val;
    }
}
