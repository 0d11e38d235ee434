/*
 * Response model that Gson fills from the product_count and filters JSON keys, on top of
 * BaseResponse's fields.
 */
package allo.ua.data.models.filter

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

data class FilterResponse(
    @SerializedName("product_count")
    var productCount: Int = 0,

    @SerializedName("filters")
    var filters: MutableList<FilterModel> = ArrayList()
) : BaseResponse()
