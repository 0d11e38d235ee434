/*
 * Extends BaseResponse with a list of brand suggestions, empty when absent.
 */
package allo.ua.data.models.personal_info

import allo.ua.data.models.BaseResponse

data class BrandsSuggestResponse (
        val result: MutableList<BrandSuggestModel> = ArrayList()
) : BaseResponse()
