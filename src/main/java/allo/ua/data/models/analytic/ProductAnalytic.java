package allo.ua.data.models.analytic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product of an analytics list, with the coupon applied to it. The coupon is null when the key
 * is missing.
 */
public class ProductAnalytic implements Serializable {

    @SerializedName("coupon")
    private String coupon;

    public String getCoupon() {
        return coupon;
    }
}
