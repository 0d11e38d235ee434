/*
 * Holds one colour option that Gson reads from JSON: an option number, two colour strings and an
 * image URL, and it is Serializable.
 */
package allo.ua.data.models.productCard.labels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ColorOptions(
    val option: Int,
    @SerializedName("color_hex")
    val colorHex: String,
    @SerializedName("color_hex_to")
    val colorHexTo: String,
    @SerializedName("image_url")
    val imageURL: String
) : Serializable
