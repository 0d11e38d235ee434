/*
 * Same shape as TopFilter but with an integer value, and active is a var, so it can change after
 * decoding.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TypeFilter(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("value")
    val value: Int = 0,
    @SerializedName("active")
    var active: Boolean = false
) : Serializable
