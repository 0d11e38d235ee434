package searchmodel

import allo.ua.data.models.search.Category
import allo.ua.data.models.search.Product

/**
 * Row types of the suggestion list; value is the adapter's view type.
 */
enum class SuggestItemType(val value: Int) {
    Query(0),
    Category(1),
    Product(2),
}

/**
 * One suggestion: a query text, a category or a product, with its 1-based position among its kind.
 */
data class SearchSuggestItem(
    val query: String? = null,
    val category: Category? = null,
    val product: Product? = null,
    val type: SuggestItemType = SuggestItemType.Query,
    val position: Int = 0,
)
