/*
 * Holds a Gson-mapped balance: a total count plus reserve, standard and hot breakdowns.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so absent JSON keys give zero or an empty item.
 */
data class BalanceModel(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("reserve")
    val reserve: BalanceItemModel = BalanceItemModel(),
    @SerializedName("standard")
    val standard: BalanceItemModel = BalanceItemModel(),
    @SerializedName("hot")
    val hot: BalanceItemModel = BalanceItemModel(),
) : Serializable
