/*
 * Holds one sort option with its code, direction, title and position.
 */
package allo.ua.data.models.productCard

import java.io.Serializable

data class Order(
    val code: String,
    val direction: String,
    val title: String,
    val position: Long
): Serializable
