/*
 * Serializable wrapper around the list of gifts GiftsBlockView renders.
 */
package allo.ua.data.models.productCard

import java.io.Serializable

data class GiftBlockModel (
    val gifts: ArrayList<GiftItemModel>
) : Serializable
