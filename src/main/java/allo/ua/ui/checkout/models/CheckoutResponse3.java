/*
 * Response envelope that adds the Checkout payload, read from the "result" key, to the fields of
 * BaseResponse.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.BaseResponse;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class CheckoutResponse3 extends BaseResponse implements Serializable {

    @SerializedName("result")
    private Checkout result;

    public Checkout getResult() {
        return result;
    }

}
