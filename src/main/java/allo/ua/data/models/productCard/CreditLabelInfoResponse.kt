/*
 * Serializable Gson wrapper pairing a success flag with the credit label details.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CreditLabelInfoResponse: Serializable {
    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("credit_info")
    var creditInfo: CreditLabelInfo? = null
}
