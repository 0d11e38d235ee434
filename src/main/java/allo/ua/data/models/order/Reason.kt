/*
 * Cancellation reason for an order; a user-typed reason matters only when reasonCode is
 * other_reason and canCancel is not true.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Reason(
    @SerializedName ("reason_code")
    val reasonCode: String = "",
    @SerializedName ("reason_name")
    val reasonName: String = "",
    var canCancel: Boolean? = null,
    var userReason: String = ""
) : Serializable {

    fun isNeedShowTextField(): Boolean {
        return canCancel != true && reasonCode == "other_reason"
    }

    fun isReasonValid(): Boolean {
        // With other_reason and canCancel null, a userReason of "  " fails; any other code always
        // passes.
        return canCancel == true || (reasonCode == "other_reason" && userReason.isNotBlank()) || reasonCode != "other_reason"

    }
}
