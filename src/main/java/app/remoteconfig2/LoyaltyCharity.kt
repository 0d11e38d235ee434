/*
 * Gson model for the loyaltyCharity section, holding only a display flag.
 */
package app.remoteconfig2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyCharity(
    @SerializedName("display") val display: Boolean,
) : Serializable
