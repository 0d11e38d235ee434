/*
 * One credit offer under a bank's credit type, read by Gson, with snake_case JSON keys mapped to
 * the fields through SerializedName.
 */
package allo.ua.data.models.credit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreditItem(
    @SerializedName("credit_id") val creditId: Int? = 0,
    @SerializedName("credit_code") val creditCode: String?,
    @SerializedName("period_name") val periodName: String?,
    val period: Int?,
    @SerializedName("monthly_payment") val monthlyPayment: Int?,
    @SerializedName("total_cost") val totalCost: Int?,
    val icon: String?,
    @SerializedName("is_description") val isDescription: Int?,
    @SerializedName("is_priority") val isPriority: Boolean?,
    ) : Serializable
