package calmevia

import allo.ua.data.models.productCard.Product

/**
 * categoryIndex holds a category id: CalmeViaViewModel fills it from selectedCategoryId and reads
 * it back as one.
 */
data class CurrentSelected(
    val product: Product,
    val categoryIndex: Int
)
