/*
 * Top-level response: a success flag plus the banks with their credit types.
 */
package allo.ua.data.models.credit

import java.io.Serializable

data class ProductCreditResponse(
    val success: Boolean,
    val result: List<BankNew>?
): Serializable
