/*
 * Serializable payment method: title, tooltip and code, all empty by default.
 */
package allo.ua.data.models.deliveryAndPayments

import java.io.Serializable

data class PaymentMethodModel(
    val title: String = "",
    val tooltip: String = "",
    val code: String = "",
) : Serializable
