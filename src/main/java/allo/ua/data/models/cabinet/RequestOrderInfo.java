/*
 * Builds the request for a single order by id and customer id. newRequestOrderInfoBuilder creates
 * an empty request and an inner Builder bound to it. Each Builder call writes straight into that
 * request through the static setters.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseRequest;

public class RequestOrderInfo extends BaseRequest {

    @SerializedName("order_id")
    private long orderId;

    @SerializedName("customer_id")
    private String customerId;

    private RequestOrderInfo() {

    }

    static void setCustomerId(RequestOrderInfo requestOrderInfo, String customerId) {
        requestOrderInfo.customerId = customerId;
    }

    static void setOrderId(RequestOrderInfo requestOrderInfo, long orderId) {
        requestOrderInfo.orderId = orderId;
    }

    public static Builder newRequestOrderInfoBuilder() {
        return new RequestOrderInfo().new Builder();
    }

    public class Builder {

        private Builder() {

        }

        public Builder setCustomerId(String customerId) {
            RequestOrderInfo.setCustomerId(RequestOrderInfo.this, customerId);
            return this;
        }

        public Builder setOrderId(long orderId) {
            RequestOrderInfo.setOrderId(RequestOrderInfo.this, orderId);
            return this;
        }

        public RequestOrderInfo build() {
            // Returns the same object the setters filled, not a copy, so a builder call made after
            // build still changes the request already built.
            return RequestOrderInfo.this;
        }
    }
}
