/*
 * Gson envelope extending BaseResponse; result defaults to a fresh PromoDetailsResult when absent.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName

import allo.ua.data.models.BaseResponse

class PromoDetailsResponse : BaseResponse() {

    @SerializedName("result")
    var result: PromoDetailsResult = PromoDetailsResult()
}
