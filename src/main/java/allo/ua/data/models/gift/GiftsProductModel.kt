/*
 * Wraps the list of gifts that arrives under the JSON key gifts.
 */
package allo.ua.data.models.gift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The list starts out empty when no value is supplied.
 */
data class GiftsProductModel (
    @SerializedName("gifts")
    val gifts: List<GiftModel> = mutableListOf()
): Serializable
