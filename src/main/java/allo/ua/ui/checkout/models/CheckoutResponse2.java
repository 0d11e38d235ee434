/*
 * Adds the checkout result to the shared BaseResponse fields; the JSON key result is parsed into a
 * CheckoutData3.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckoutResponse2 extends BaseResponse implements Serializable {
    @SerializedName("result")
    private CheckoutData3 result;

    public CheckoutData3 getResult() {
        return result;
    }
}
