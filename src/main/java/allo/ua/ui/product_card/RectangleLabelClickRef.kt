/*
 * Relays a clicked Label straight to the fragment's clickRectangleLabel with no other handling.
 */
package allo.ua.ui.product_card

import allo.ua.data.models.productCard.Label

internal class RectangleLabelClickRef(
    private val fragment: ProductCardFragment
) : (Label) -> Unit {
    override fun invoke(label: Label) {
        fragment.clickRectangleLabel(label)
    }
}
