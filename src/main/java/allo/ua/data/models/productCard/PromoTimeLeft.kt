package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Time left until a promotion ends.
 */
data class PromoTimeLeft(
    @SerializedName("days") val days: Int = 0,
    @SerializedName("hours") val hours: Int = 0,
    @SerializedName("minutes") val minutes: Int = 0,
    @SerializedName("seconds") val seconds: Int = 0
) : Serializable
