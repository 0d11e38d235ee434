/*
 * Holds a city availability flag and an optional shop list, with null-aware accessors for the
 * first shop and non-emptiness.
 */
package app.product.tt

import allo.ua.data.models.productCard.TtShop

data class ProductTtHolder(val cityTtAvailability: Boolean, val ttList: List<TtShop>?) {
    val firstTtShop get() = ttList?.first()
    val hasTtShops get() = !ttList.isNullOrEmpty()
}
