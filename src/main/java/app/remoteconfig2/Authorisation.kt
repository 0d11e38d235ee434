/*
 * Gson model for the authorisation section, holding one SMS flag.
 */
package app.remoteconfig2

import com.google.gson.annotations.SerializedName

data class Authorisation(
    @SerializedName("is_sms_enabled")
    val isSMSEnabled: Boolean
)
