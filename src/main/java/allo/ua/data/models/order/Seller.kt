/*
 * Serializable seller details; JSON key label_partner fills labelPartner, while logo and link map
 * by name.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Seller(
    @SerializedName("label_partner")
    val labelPartner: String,
    val logo: String,
    val link: String
) : Serializable
