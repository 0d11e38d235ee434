/*
 * Describes one bonus amount with its validity dates, comment and remaining time; only time_left
 * needs an explicit JSON name.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CyratecBonus(
    val amount: Long,
    val startDate: String,
    val endDate: String,
    val comment: String,
    @SerializedName("time_left")
    val timeLeft: TimeLeft,
) : Serializable
