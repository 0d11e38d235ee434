/*
 * Builds a request that asks for a customer's orders one page at a time. The factory method
 * creates an empty request and an inner Builder tied to it. Each setter writes straight into the
 * request, and build returns that request.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseRequest;

public class RequestOrders extends BaseRequest {

    @SerializedName("customer_id")
    private String customerId;

    /**
     * Page and limit are held and sent as strings, so any number must be converted before it is
     * passed to the builder.
     */
    @SerializedName("page")
    private String page;

    @SerializedName("limit")
    private String limit;


    private RequestOrders() {
    }

    static void setCustomerId(RequestOrders requestOrders, String customerId) {
        requestOrders.customerId = customerId;
    }

    static void setLimit(RequestOrders requestOrders, String limit) {
        requestOrders.limit = limit;
    }

    static void setPage(RequestOrders requestOrders, String page) {
        requestOrders.page = page;
    }

    public static Builder newRequestOrdersBuilder() {
        // The private constructor leaves this factory as the only way to get an instance, and it
        // always arrives paired with its own Builder.
        return new RequestOrders().new Builder();
    }

    public class Builder {

        private Builder() {
        }

        public Builder setCustomerId(String customerId) {
            RequestOrders.setCustomerId(RequestOrders.this, customerId);
            return this;
        }

        public Builder setLimit(String limit) {
            RequestOrders.setLimit(RequestOrders.this, limit);
            return this;
        }

        public Builder setPage(String page) {
            RequestOrders.setPage(RequestOrders.this, page);
            return this;
        }

        public RequestOrders build() {
            // Returns the object being built, so one builder must not be reused to make a second,
            // separate request.
            return RequestOrders.this;
        }
    }
}
