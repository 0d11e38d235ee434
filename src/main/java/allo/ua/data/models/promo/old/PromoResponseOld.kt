/*
 * Top-level Gson response wrapper: a success flag that defaults to false and a nullable result
 * payload.
 */
package allo.ua.data.models.promo.old

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PromoResponseOld : Serializable {
    @SerializedName("result")
    var result: ResultOld? = null

    @SerializedName("success")
    var success: Boolean = false

}
