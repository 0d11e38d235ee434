/*
 * Returns the flag unchanged, but when it is true it first deletes the fragment's set from
 * ProductSetRepository.
 */
package allo.ua.ui.product_card

import productset.ProductSetRepository

internal class InBasketFilter(
    private val fragment: ProductCardFragment
) : (Boolean) -> Boolean {
    override fun invoke(inBasket: Boolean): Boolean {
        if (inBasket) {
            ProductSetRepository.deleteById(fragment.getSetId())
        }
        return inBasket
    }
}
