package app.reviews

import ui.reviews.CommentsItem

/**
 * Change payloads of the review list rows (ReviewItemAdapter): a selection payload only toggles the
 * comments loader, a content payload rebinds the comments section.
 */
object ActualizationPresenter {
    data class SelectionChangedPayload(val isLoaderComments: Boolean)

    data class ContentChangedPayload(
        val newComments: List<CommentsItem>,
        val newExpanded: Boolean,
        val newReadMoreCount: Int,
        val newReadMoreVisible: Boolean,
        val newPage: Int
    )
}
