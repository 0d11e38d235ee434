package app.reviews

import ui.reviews.CommentsItem

/**
 * UI states for a comment list: either a loading flag, or a page of comments with its expand,
 * read-more, visibility and paging values.
 */
sealed class CommentsUiState {
    data class LoaderState(val isLoading: Boolean, ) : CommentsUiState()
    data class Comments(
        val comments: List<CommentsItem>,
        val expanded: Boolean,
        val readMore: Int,
        val visible: Boolean,
        val paginationPage: Int
    ) : CommentsUiState()
}
