/*
 * Keeps the customer_exists reply as raw text next to the shared BaseResponse fields and derives a
 * boolean from it.
 */
package allo.ua.data.models.customerExistsModel;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

public class CustomerExistsResponse extends BaseResponse {

    @SerializedName("customer_exists")
    private String customerExist;

    public String getCustomerExist() {
        return customerExist;
    }

    public boolean isCustomerExist() {
        // Only "true", in any letter case, gives true; "1", "yes" or null all give false.
        return Boolean.valueOf(customerExist);
    }

    public void setCustomerExist(String customerExist) {
        this.customerExist = customerExist;
    }
}
