/*
 * One filter option with a string value and an active flag; missing keys become empty strings or
 * false.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopFilter(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("active")
    val active: Boolean = false
) : Serializable
