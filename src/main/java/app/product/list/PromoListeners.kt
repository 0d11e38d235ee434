/*
 * Bundles four product-list callbacks for category clicks, grid switching, sorting and opening
 * filters; any one left out falls back to a no-op singleton.
 */
package app.product.list

import allo.ua.data.models.filter.FilterOptionModel
import app.sort.SortOption

data class PromoListenersModel(
    val listenerCategoryClick: (FilterOptionModel) -> Unit = DefaultCategoryClickListener,
    val listenerFilterSwitchGrid: () -> Unit = DefaultFilterSwitchGridListener,
    val listenerFilterSort: (SortOption) -> Unit = DefaultFilterSortListener,
    val listenerFilterOpen: () -> Unit = DefaultFilterOpenListener,
)
