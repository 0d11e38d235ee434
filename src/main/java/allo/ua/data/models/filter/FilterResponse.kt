package allo.ua.data.models.filter

import Pb.c_2
import allo.ua.data.models.BaseResponse

/**
 * Defaults give zero products and an empty filter list until values are set.
 */
data class FilterResponse(
    @c_2("product_count")
    var productCount: Int = 0,

    @c_2("filters")
    var filters: List<FilterModel> = ArrayList()
) : BaseResponse()
