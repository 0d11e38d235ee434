/*
 * Keeps the mutable state of a screen built around one product, in three parallel tracks (kit,
 * accessories, services). Each track has its own scroll state, page counter and all-loaded flag,
 * and the kit, accessories and services tracks each have their own selection set. The data map
 * keeps category wrappers in insertion order, each mapped to its product wrapper list.
 */
package relative

import allo.ua.data.models.productCard.Product
import android.os.Parcelable
import app.category.Category2
import java.util.HashSet
import java.util.LinkedHashMap

data class RelativeState(
    val product: Product,
    val hasPackages: Boolean = false,
    val hasAccessories: Boolean = false,
    val hasServices: Boolean = false,
    var selectedCategory: Category2 = Category2.Kit,
    var data: LinkedHashMap<RelativeWrapperModel<Category2>, MutableList<RelativeWrapperModel<Product>>>? = null,
    var categoryRecyclerState: Parcelable? = null,
    var stateScrollKit: Parcelable? = null,
    var stateScrollAccessories: Parcelable? = null,
    var stateScrollServices: Parcelable? = null,
    val selectedKit: HashSet<RelativeWrapperModel<Product>> = hashSetOf(),
    var selectedKitCategory: Int = 0,
    val selectedAccessories: HashSet<RelativeWrapperModel<Product>> = hashSetOf(),
    val selectedServices: HashSet<RelativeWrapperModel<Product>> = hashSetOf(),
    val isFromBasket: Boolean = false,
    var pageKit: Int = 1,
    var pageAccessories: Int = 1,
    var pageServices: Int = 1,
    var isAllLoadedKit: Boolean = false,
    var isAllLoadedAccessories: Boolean = false,
    val isAllLoadedServices: Boolean = false,
) {
    /**
     * Empties the sets in place, so any holder of the same set instances sees them cleared.
     */
    fun clearSelections() {
        selectedKit.clear()
        selectedAccessories.clear()
        selectedServices.clear()
    }
}
