package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CreditLabelInfo: Serializable {

    @SerializedName("code")
    var code: String? = null

    /**
     * creditId has no SerializedName annotation, unlike its neighbours, and starts at 0 instead of null.
     */
    var creditId: Int? = 0

    @SerializedName("credit_title")
    var creditTitle: String? = null

    @SerializedName("credit_description")
    var creditDescription: String? = null

    @SerializedName("period")
    var period: Int? = null

    @SerializedName("credit_payments")
    var creditPayments: String? = null

    @SerializedName("bank_name")
    var bankName: String? = null
}
