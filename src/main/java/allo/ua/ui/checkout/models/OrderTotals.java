/*
 * Order total pair: a null discount_sum is reported as 0 by getDiscountSum, and getSum passes the
 * boxed sum through unchanged, including null.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderTotals implements Serializable {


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
