package app.reviews

import ui.reviews.GalleryItem

/**
 * Gallery items together with the position to open them at.
 */
data class GalleryState(
    val items: List<GalleryItem>,
    val position: Int,
)
