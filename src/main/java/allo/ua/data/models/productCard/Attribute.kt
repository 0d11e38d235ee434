package allo.ua.data.models.productCard

import Pb.c_2
import java.io.Serializable

data class Attribute(
    @c_2 ("attribute_id")
    val id: Int = 0,

    @JvmField
    @c_2 ("label")
    val label: String = "",

    @JvmField
    @c_2 ("value")
    val value: String = "",

    @c_2 ("icon")
    val icon: String? = null,

    @c_2 ("different")
    val isDifferent: Boolean = false
): Serializable
