/*
 * Bank entry parsed by Gson that holds its credit types, which in turn hold credit items.
 */
package allo.ua.data.models.credit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankNew(
    @SerializedName("bank_id") val bankId: Int?,
    val icon: String?,
    val name: String?,
    @SerializedName("credit_types") val creditTypes: List<CreditType>?
): Serializable
