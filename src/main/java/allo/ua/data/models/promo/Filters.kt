/*
 * Holds the promo type filter list and top filter list that Gson maps from JSON; both default to
 * empty.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Filters(
    @SerializedName("type_filter")
    val typeFilter: List<TypeFilter> = arrayListOf(),
    @SerializedName("top_filter")
    val topFilter: List<TopFilter> = arrayListOf()
) : Serializable
