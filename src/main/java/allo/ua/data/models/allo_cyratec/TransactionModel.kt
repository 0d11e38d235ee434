package allo.ua.data.models.allo_cyratec

import Pb.c_2
import java.io.Serializable

/**
 * Dates stay as raw strings, and any absent value defaults to empty or 0.
 */
data class TransactionModel(
    @c_2("bonusTypeName") val bonusTypeName: String = "",
    val amount: Int = 0,
    val type: String = "",
    @c_2("startDate") val startDate: String = "",
    @c_2("endDate") val endDate: String = "",
) : Serializable
