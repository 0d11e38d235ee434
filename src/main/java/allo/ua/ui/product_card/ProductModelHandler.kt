/*
 * Forwards a chosen Product to the fragment's openRelatedProduct, adding no checks of its own.
 */
package allo.ua.ui.product_card

import allo.ua.data.models.productCard.Product

internal class ProductModelHandler(
    private val fragment: ProductCardFragment
) : (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.openRelatedProduct(product)
    }
}
