/*
 * Holds one row of a review or question list: an item model or a loader or control row, with
 * counts, read-more state and paged comments.
 */
package ui.reviews

import allo.ua.data.models.review_and_questions.Item

data class ReviewListWrapperModel(
    val model: Item? = null,
    val isLoader: Boolean = false,
    var isLoaderComments: Boolean = false,
    val isControl: Boolean = false,
    var reviewsCount: Int = 0,
    var questionsCount: Int = 0,
    var type: String = "",
    var readMoreCount: Int = 0,
    var readMoreButtonVisible: Boolean = false,
    val comments: List<CommentsItem> = emptyList(),
    val commentsExpanded: Boolean = false,
    val commentsPaginationPage: Int = 1
)
