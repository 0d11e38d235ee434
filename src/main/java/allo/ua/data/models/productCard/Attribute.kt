/*
 * Serializable Gson model of one labelled attribute value, with an optional icon and a difference
 * flag.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Attribute(
    @SerializedName ("attribute_id")
    val id: Int = 0,

    @JvmField
    @SerializedName ("label")
    val label: String = "",

    @JvmField
    @SerializedName ("value")
    val value: String = "",

    @SerializedName ("icon")
    val icon: String? = null,

    @SerializedName ("different")
    val isDifferent: Boolean = false
): Serializable
