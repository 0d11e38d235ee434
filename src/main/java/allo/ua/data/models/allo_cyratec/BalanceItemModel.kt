/*
 * Serializable balance entry mapped from code, total, reserve and is_description; every property
 * has a default, and total is the only one that can be reassigned.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BalanceItemModel(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("total")
    var total: Int = 0,
    @SerializedName("reserve")
    val reserve: Int = 0,
    @SerializedName("is_description")
    val isDescription: Boolean = false
) : Serializable
