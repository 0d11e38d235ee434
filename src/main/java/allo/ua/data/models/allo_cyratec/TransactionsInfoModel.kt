/*
 * Gson-read transaction summary whose spending and bonuses lists hold TransactionModel entries;
 * transaction_id is the only key that differs from its field name.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransactionsInfoModel(
    @SerializedName("transaction_id") val transactionID: String = "",
    val type: String = "",
    val typeName: String = "",
    val date: String = "",
    val add: Long = 0L,
    val discount: Long = 0L,
    val spending: List<TransactionModel> = mutableListOf(),
    val bonuses: List<TransactionModel> = mutableListOf()
) : Serializable
