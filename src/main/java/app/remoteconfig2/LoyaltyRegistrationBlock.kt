/*
 * Gson model for the loyalty_registration_block section: an accrue amount, three informer texts
 * and a show_main flag. RemoteConfigModel holds it as nullable, so the section may be absent.
 */
package app.remoteconfig2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyRegistrationBlock(
    @SerializedName("accrue_amount") val accrueAmount: Int,
    @SerializedName("informer_text") val informerText: String,
    @SerializedName("informer_header_text") val informerHeaderText: String,
    @SerializedName("informer_button_text") val informerButtonText: String,
    @SerializedName("show_main")
    val showMain: Boolean
) : Serializable
