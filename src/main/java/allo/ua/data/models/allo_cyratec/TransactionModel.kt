/*
 * One bonus line of a transaction, read by Gson; amount and type have no annotation, so their JSON
 * keys are the field names, and both dates stay raw strings.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransactionModel(
    @SerializedName("bonusTypeName") val bonusTypeName: String = "",
    val amount: Int = 0,
    val type: String = "",
    @SerializedName("startDate") val startDate: String = "",
    @SerializedName("endDate") val endDate: String = "",
) : Serializable
