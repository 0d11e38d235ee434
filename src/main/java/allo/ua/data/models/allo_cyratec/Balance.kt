/*
 * Serializable pair of nullable Long amounts with no Gson annotations, so the JSON keys must match
 * the property names total and reserve.
 */
package allo.ua.data.models.allo_cyratec

import java.io.Serializable

data class Balance(
    val total: Long?,
    val reserve: Long?
) : Serializable
