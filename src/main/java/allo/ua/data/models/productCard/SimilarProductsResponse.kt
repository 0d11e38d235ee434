/*
 * Wraps a reply holding a success flag and a list of Category entries.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName

data class SimilarProductsResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("result")
    val result: List<Category>
)
