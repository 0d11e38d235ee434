/*
 * Wraps the product card attribute list, empty by default, in the shared BaseResponse type.
 */
package allo.ua.data.models.productCard

import allo.ua.data.models.BaseResponse
import com.google.gson.annotations.SerializedName

data class ProductAttributes(
    @SerializedName("attributes")
    @JvmField
    var attributes: MutableList<CardAttributes> = ArrayList()
) : BaseResponse()
