/*
 * Gallery entry holding a model, an image string and two flags; every parameter has a default.
 */
package ui.reviews

import allo.ua.data.models.review_and_questions.GalleryModel

data class GalleryItem(
    val model: GalleryModel? = null,
    val image: String = "",
    val isYoutubeLink: Boolean = false,
    val loader: Boolean = false)
