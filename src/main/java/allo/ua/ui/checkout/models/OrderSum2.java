/*
 * Price pair from the server: getDiscountSum turns a missing discount into 0, while getSum returns
 * the raw boxed value, which stays null when sum is absent.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderSum2 implements Serializable {

    @SerializedName("discount_sum")
    private Long discountSum;

    @SerializedName("sum")
    private Long sum;

    public Long getDiscountSum() {
        return null == discountSum ? 0L : discountSum;
    }

    public Long getSum() {
        return sum;
    }
}
