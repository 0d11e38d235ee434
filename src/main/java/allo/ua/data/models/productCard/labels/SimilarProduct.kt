/*
 * Pairs a Gson-read current-product flag with its ColorOptions, and is Serializable.
 */
package allo.ua.data.models.productCard.labels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SimilarProduct(
    @SerializedName("is_current_product")
    val isCurrentProduct: Boolean,
    @SerializedName("color_options")
    val colorOptions: ColorOptions
) : Serializable
