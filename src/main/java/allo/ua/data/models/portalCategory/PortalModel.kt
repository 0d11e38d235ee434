/*
 * Describes one portal entry, mapping each snake_case JSON key to a field by name.
 */
package allo.ua.data.models.portalCategory

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default of zero, empty or false, so an entry whose JSON leaves a key out still
 * gets a value.
 */
data class PortalModel(
    @SerializedName("item_id") val itemId: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("category_id") val categoryId: Int = 0,
    @SerializedName("deep_link") val deepLink: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("banner") val banner: Boolean = false
) : Serializable
