/*
 * Stores the chosen gift's id on the fragment's product card, then marks that gift as selected in
 * the gifts block.
 */
package allo.ua.ui.product_card

import allo.ua.data.models.gift.GiftModel

internal class GiftSelectHandler(
    private val fragment: ProductCardFragment
) : (GiftModel) -> Unit {
    override fun invoke(model: GiftModel) {
        val product = fragment.getProductCard()
        product.giftSelectedId = model.id
        fragment.getBinding().giftsBlock.selectGift(model)
    }
}
