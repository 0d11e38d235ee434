/*
 * Mutable, serializable set of query parameters for a filtered product request; every field except
 * q is nullable and starts as null.
 */
package allo.ua.data.models.filter

import sorting.ProductSort
import java.io.Serializable

data class FilterRequestParams(
    var categoryId: Int? = null,
    var partnerId: Int? = null,
    var q: String = "",
    var promoId: Long? = null,
    var pageSize: Int? = null,
    var page: Int? = null,
    var filtersTopParam: String? = null,
    var filtersTypeParam: String? = null,
    var sorting: ProductSort? = null,
    var isAdultActiveSearch: Boolean? = null
): Serializable
