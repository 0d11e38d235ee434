/*
 * One seller tab with optional id, title and description text.
 */
package allo.ua.data.models.productCard

import java.io.Serializable

data class SellerTab(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
) : Serializable
