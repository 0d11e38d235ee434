/*
 * Carries one promotion with its type and top filters, filter count and filter request as a
 * Product subclass, typed PROMO by default. Its ListItemType comes from the listtypes package, not
 * the one ProductPromoProxy imports.
 */
package allo.ua.data.models.promo.proxy

import allo.ua.data.models.filter.FilterRequest
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.promo.PromotionModel
import allo.ua.data.models.promo.TopFilter
import allo.ua.data.models.promo.TypeFilter
import listtypes.ListItemType

data class PromoListProxy(
    var promo: PromotionModel? = null,
    var typeFilter: List<TypeFilter>? = null,
    var topFilter: List<TopFilter>? = null,
    var filterCount: Int = 0,
    var filterRequest: FilterRequest = FilterRequest(),
    var type: ListItemType = ListItemType.PROMO
) :
    Product()
