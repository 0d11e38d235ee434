/*
 * Bundles suggested query strings, products and categories; any of the three lists may be null.
 */
package allo.ua.data.models.search

import allo.ua.data.models.BaseResponse

data class SuggestSearch(
    var query: List<String>? = null,
    var products: List<Product>? = null,
    var categories: List<Category>? = null,
) : BaseResponse()
