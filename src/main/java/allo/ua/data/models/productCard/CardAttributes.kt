/*
 * Serializable Gson model of a named group of attributes, with its own difference flag alongside
 * each attribute's flag.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardAttributes(
    @SerializedName ("group_id")
    val id: Int = 0,

    @JvmField
    @SerializedName ("group_name")
    val groupName: String = "",

    @JvmField
    @SerializedName ("group_values")
    val groupValues: List<Attribute> = arrayListOf(),

    @SerializedName ("different")
    val isDifferent: Boolean = false
): Serializable {

    /**
     * Leaves id out of the text, so groups that differ only by id print the same.
     */
    override fun toString(): String {
        return "CardAttributes{groupName='$groupName', groupValues=$groupValues, isDifferent=$isDifferent}"
    }
}
