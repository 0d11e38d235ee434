/*
 * Serializable Gson model carrying only the nullable resend_timeout integer.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalData(
    @SerializedName("resend_timeout")
    val resendTimeout: Int?
) : Serializable
