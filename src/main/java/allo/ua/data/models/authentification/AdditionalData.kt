/*
 * Gson model for the resend timeout nested in an authentication error.
 */
package allo.ua.data.models.authentification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalData(
    @SerializedName("resend_timeout") val resendTimeout: Long
) : Serializable
