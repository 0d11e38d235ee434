package allo.ua.data.models.productCard

import Pb.c_2
import java.io.Serializable

data class CardAttributes(
    @c_2 ("group_id")
    val id: Int = 0,

    @JvmField
    @c_2 ("group_name")
    val groupName: String = "",

    @JvmField
    @c_2 ("group_values")
    val groupValues: List<Attribute> = arrayListOf(),

    @c_2 ("different")
    val isDifferent: Boolean = false
): Serializable {

    /**
     * Leaves id out of the output, unlike the generated data-class toString, which lists every
     * property.
     */
    override fun toString(): String {
        return "CardAttributes{groupName='$groupName', groupValues=$groupValues, isDifferent=$isDifferent}"
    }
}
