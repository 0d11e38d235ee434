package allo.ua.ui.product_card

import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.ui.youtube.YoutubeLinks

/**
 * Tells whether a gallery item's media file is a YouTube link.
 */
internal object YoutubeGalleryFilter : (GalleryModel) -> Boolean {
    /**
     * A null mediaFile is passed on as an empty string instead of failing.
     */
    override fun invoke(model: GalleryModel): Boolean =
        YoutubeLinks.isYoutubeUrl(model.mediaFile.orEmpty())
}
