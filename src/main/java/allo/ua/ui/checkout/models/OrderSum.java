/*
 * Models order totals as Gson parses them: sum and discount sum stay strings as sent, and transfer
 * fee is an int that is 0 when absent.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderSum implements Serializable {

    @SerializedName("transfer_fee")
    private int transferFee;
    @SerializedName("sum")
    private String sum;
    @SerializedName("discount_sum")
    private String discountSum;

    public String getSum() {
        return sum;
    }

    public int getTransferFee() {
        return transferFee;
    }
}
