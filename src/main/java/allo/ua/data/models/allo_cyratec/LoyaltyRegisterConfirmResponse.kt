/*
 * Holds a loyalty registration confirmation result: a success flag, a top-level error code and
 * message, and an optional list of Error entries.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyRegisterConfirmResponse(
    @SerializedName("success")
    private var success: Boolean = false,
    @SerializedName("errorCode")
    val errorCode: Int = 0,
    val type: String = "",
    @SerializedName("error")
    val message: String = "",
    @SerializedName("errors")
    val errors: List<Error>? = null
) : Serializable {

    /**
     * success is private, so this is its only read path.
     */
    fun isSuccess(): Boolean = success

    /**
     * Returns the first entry whose code matches, or null when none matches or errors is absent.
     */
    fun getError(code: Int): Error? {
        errors?.forEach {
            if (code == it.code) {
                return it
            }
        }
        return null
    }
}
