/*
 * Bundles a promotion header, category options, filter request, product and filter counts, and
 * sort state into a Product subclass, tagged by type, which defaults to PRODUCT_LIST. Because
 * filterRequest has a default expression, each instance starts with its own new FilterRequest
 * instead of null.
 */
package allo.ua.data.models.promo.proxy

import allo.ua.data.models.filter.FilterOptionModel
import allo.ua.data.models.filter.FilterRequest
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.promo.PromoDetailModel
import app.product.list.ListItemType
import app.sort.SortOption
import sorting.ProductSort

data class ProductPromoProxy(
    var header: PromoDetailModel? = null,
    var categories: List<FilterOptionModel>? = null,
    var filterRequest: FilterRequest = FilterRequest(),
    var productCount: Int = 0,
    var filtersCount: Int = 0,
    var updatedSort: SortOption? = null,
    var startSort: ProductSort? = null,
    var type: ListItemType = ListItemType.PRODUCT_LIST
) : Product()
