/*
 * Pairs the fixed gallery model with each thumbnail string passed in, with the model first.
 */
package allo.ua.ui.product_card

import allo.ua.data.models.review_and_questions.GalleryModel

internal class ThumbPairMapper(
    private val model: GalleryModel
) : (String) -> Pair<GalleryModel, String> {
    override fun invoke(thumb: String): Pair<GalleryModel, String> = model to thumb
}
