/*
 * A BaseResponse that wraps a single PromoView under "promo".
 */
package allo.ua.data.models.promo;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

public class PromoViewWrapper extends BaseResponse {

    @SerializedName("promo")
    public PromoView promoView;

}
