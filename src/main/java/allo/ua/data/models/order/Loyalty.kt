/*
 * Holds an order's loyalty amounts, accrued and spent, read as doubles.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both amounts default to 0.0 when their keys are absent.
 */
data class Loyalty(
    @SerializedName("accrued_amount")
    val accruedAmount: Double = 0.0,
    @SerializedName("spent_amount")
    val spentAmount: Double = 0.0
): Serializable
