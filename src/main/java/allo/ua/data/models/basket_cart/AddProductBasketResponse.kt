/*
 * Reply to adding a product to the basket, wrapping one Result.
 */
package allo.ua.data.models.basket_cart

import allo.ua.data.models.BaseResponse

data class AddProductBasketResponse(
    val result: Result
) : BaseResponse()
