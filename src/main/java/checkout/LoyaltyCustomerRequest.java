/*
 * Pairs a customer id with a LoyaltyRequest for a loyalty call, on top of BaseRequest.
 * LoyaltyRequestBuilder fills both fields.
 */
package checkout;

import allo.ua.data.models.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class LoyaltyCustomerRequest extends BaseRequest {
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("loyalty")
    private LoyaltyRequest loyalty;

    public void setLoyalty(LoyaltyRequest loyalty) {
        this.loyalty = loyalty;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
