/*
 * Reply wrapping Accessories groups with error details. The defaults describe a failure.
 */
package allo.ua.data.models

import java.io.Serializable

data class ProductAccessoriesResponse(
    val success: Boolean = false,
    val error: String = "",
    val errorCode: Int = -1,
    val result: List<Accessories> = ArrayList()
): Serializable
