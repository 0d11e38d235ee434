/*
 * Holds the Gson-mapped resend_timeout value, left null when the JSON lacks it.
 */
package allo.ua.data.models.personal_info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalData(
        @SerializedName("resend_timeout")
        val resendTimeout: Int?
): Serializable
