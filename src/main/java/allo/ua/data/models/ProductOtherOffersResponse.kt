/*
 * Reply wrapping one Offers page with success, error text and code.
 */
package allo.ua.data.models

import java.io.Serializable

data class ProductOtherOffersResponse(
    val success: Boolean,
    val error: String,
    val errorCode: Int,
    val result: Offers
): Serializable
