package allo.ua.data.models.productCard

import Pb.c_2
import java.io.Serializable

/**
 * All three strings are non-null and have no defaults, so each must be supplied.
 */
data class Markdown(
    @c_2 ("markdown_code")
    val markdownCode: String,
    @c_2 ("markdown_description")
    val markdownDescription: String,
    @c_2 ("markdown_state")
    val markdownState: String
): Serializable
